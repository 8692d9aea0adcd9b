// Stand-in for Borland's JBCL (no registry serves it): places each component at its XYConstraints;
// -1 as width or height takes the component's preferred one.
package borland.jbcl.layout;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager2;
import java.awt.Rectangle;
import java.util.Hashtable;

public class XYLayout implements LayoutManager2 {
  Hashtable constraints = new Hashtable();

  public void addLayoutComponent(Component comp, Object constr) {
    if (constr instanceof XYConstraints) constraints.put(comp, constr);
  }

  public void addLayoutComponent(String name, Component comp) {
  }

  public void removeLayoutComponent(Component comp) {
    constraints.remove(comp);
  }

  Rectangle getBounds(Component comp, Insets in) {
    XYConstraints c = (XYConstraints) constraints.get(comp);
    if (c == null) c = new XYConstraints(0, 0, -1, -1);
    Dimension d = comp.getPreferredSize();
    return new Rectangle(c.x + in.left, c.y + in.top, c.width < 0 ? d.width : c.width, c.height < 0 ? d.height : c.height);
  }

  public void layoutContainer(Container parent) {
    Insets in = parent.getInsets();
    for (int i = 0; i < parent.getComponentCount(); i++) {
      Component comp = parent.getComponent(i);
      comp.setBounds(getBounds(comp, in));
    }
  }

  public Dimension preferredLayoutSize(Container parent) {
    Insets in = parent.getInsets();
    Rectangle box = new Rectangle();
    for (int i = 0; i < parent.getComponentCount(); i++)
      box = box.union(getBounds(parent.getComponent(i), in));
    return new Dimension(box.x + box.width + in.right, box.y + box.height + in.bottom);
  }

  public Dimension minimumLayoutSize(Container parent) {
    return preferredLayoutSize(parent);
  }

  public Dimension maximumLayoutSize(Container parent) {
    return new Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE);
  }

  public float getLayoutAlignmentX(Container parent) {
    return 0.5f;
  }

  public float getLayoutAlignmentY(Container parent) {
    return 0.5f;
  }

  public void invalidateLayout(Container parent) {
  }
}
