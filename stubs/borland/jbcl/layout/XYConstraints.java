// Stand-in for Borland's JBCL (no registry serves it): where XYLayout puts a component.
package borland.jbcl.layout;

public class XYConstraints {
  public int x, y, width, height;

  public XYConstraints(int x, int y, int width, int height) {
    this.x = x;
    this.y = y;
    this.width = width;
    this.height = height;
  }
}
