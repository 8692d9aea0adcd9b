// Stand-in for Borland's JBCL (no registry serves it): the marker interface of closed components.
package borland.jbcl.util;

public interface BlackBox {
}
