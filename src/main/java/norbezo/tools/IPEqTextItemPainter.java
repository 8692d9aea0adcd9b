package norbezo.tools;

import norbezo.formedit.IPEqText;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Rectangle;
import java.util.Hashtable;
import java.util.Vector;

/**
 * This ItemPainter draws math equations in calculator style.
 */
public class IPEqTextItemPainter extends IPAbstractItemPainter {
  public static int CACHESIZE = 15;
  private Vector eqList = new Vector(CACHESIZE);
  private Hashtable eqTable = new Hashtable();
  private boolean italicVariables;

  private IPEqText createEq(String eqText) {
    IPEqText eq = new IPEqText();
    eq.setText(eqText);
    // Eviction drops the oldest equation from both eqList and eqTable.
    if (eqList.size() >= CACHESIZE) {
      eqTable.remove(((IPEqText) eqList.elementAt(0)).getText());
      eqList.removeElementAt(0);
    }
    eqList.addElement(eq);
    eqTable.put(eqText, eq);
    return eq;
  }

  private IPEqText getEq(String eqText) {
    IPEqText eq = (IPEqText) eqTable.get(eqText);
    if (eq == null)
      eq = createEq(eqText);
    else if (eq != eqList.lastElement()) { // move to end
      eqList.removeElement(eq);
      eqList.addElement(eq);
    }
    return eq;
  }

  /**
   * Return the size of the item: the size of the equation plus the item margins.
   * @param data the item
   * @param graphics object to get FontMetrics from
   * @param state item state
   */
  public Dimension getPreferredSize(Object data, Graphics graphics, int state, IPItemPaintSite site) {
    super.getPreferredSize(data, graphics, state, site);
    if (data instanceof String) {
      IPEqText eq = getEq((String) data);
      // Cached equations are shared by all items, so font and italic setting are reapplied before
      // each measure or paint.
      eq.setFont(getFont());
      eq.setItalicVariables(italicVariables);
      Insets m = getItemMargins();
      int w = eq.getWidth() + m.left + m.right;
      int h = eq.getHeight() + m.top + m.bottom;
      return new Dimension(w, h);
    } else
      return null;
  }

  public void paint(Object data, Graphics g, Rectangle rect, int state, IPItemPaintSite site) {
    super.paint(data, g, rect, state, site);

    if (data instanceof String) {
      IPEqText eq = getEq((String) data);
      eq.setFont(getFont());
      eq.setItalicVariables(italicVariables);

      Color oldColor = g.getColor();
      Color bgColor = getBackground();
      Color fgColor = getForeground();

      // A transparent painter leaves whatever is already under rect.
      if (!isTransparent()) {
        g.setColor(bgColor);
        g.fillRect(rect.x, rect.y, rect.width, rect.height);
      }

      Insets m = getItemMargins();
      Rectangle r = new Rectangle(rect);
      r.x += m.left;
      // Example: rect width 100 with left and right margins of 4 gives r.x moved by 4 and r.width
      // 92.
      r.width -= (m.left + m.right);
      r.y += m.top;
      r.height -= (m.top + m.bottom);

      // state bit 1: draw embossed, a brighter copy offset by one pixel under a darker one
      if ((state & 1) != 0) {
        g.setColor(bgColor.brighter());
        r.translate(1, 1);
        eq.draw(g, r, getAlignment());
        // Moved back so the darker copy sits at the margin origin, one pixel up and left of the
        // brighter one.
        r.translate(-1, -1);
        g.setColor(bgColor.darker());
      } else {
        g.setColor(fgColor);
      }

      eq.draw(g, r, getAlignment());
      // Restores the caller's color, which both branches above change.
      g.setColor(oldColor);
    } //if
  } //paint

  public void setItalicVariables(boolean newItalicVariables) {
    italicVariables = newItalicVariables;
  }

  public boolean isItalicVariables() {
    return italicVariables;
  }
}
