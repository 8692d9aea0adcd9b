/*
 * A lightweight AWT component whose insets are its optional border's insets plus its margins. It
 * sizes itself from those insets unless a minimum size is set, and it paints the border before
 * calling paintComponent, which subclasses override. getInsets, getInsideBounds and getMinimumSize
 * each recompute from the current fields, so the setters only store the value, invalidate and
 * repaint. The static helpers alignBox and addInsets are also used by the panels and borders here.
 */
package norbezo.tools;

import norbezo.tools.border.Border;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;

/**
 * A lightweight component with a border and margins. Subclasses paint in paintComponent.
 */
public class IPComponent extends Component {
  /**
   * When set, this is returned as it stands by getMinimumSize and so also by getPreferredSize;
   * null means the size is the insets alone.
   */
  protected Dimension minimumSize;
  Border border;
  Insets margins = new Insets(0, 0, 0, 0);

  /**
   * Places a box of width x height in rect by an alignment code: value & 15 is horizontal (1 left,
   * 2 centre, 3 right), value & 240 vertical (16 top, 32 middle, 48 bottom).
   */
  public static Point alignBox(Rectangle rect, int width, int height, int alignment) {
    // Any other nibble value, including 0, falls back to left or top. Example: rect (10,0,100,50),
    // box 40x20, alignment 34 (2|32) gives x=10+(100-40)/2=40 and y=(50-20)/2=15. A box larger
    // than rect gets a negative offset.
    int h = alignment & 15, v = alignment & 240;
    int x = h == 3 ? rect.x + rect.width - width : h == 2 ? rect.x + (rect.width - width) / 2 : rect.x;
    int y = v == 48 ? rect.y + rect.height - height : v == 32 ? rect.y + (rect.height - height) / 2 : rect.y;
    return new Point(x, y);
  }

  public static void drawString(Graphics g, String text, Rectangle rect, int alignment) {
    FontMetrics fm = g.getFontMetrics();
    Point p = alignBox(rect, fm.stringWidth(text), fm.getHeight(), alignment);
    // alignBox gives the top of the text box, but drawString takes a baseline, so the ascent is
    // added.
    g.drawString(text, p.x, p.y + fm.getAscent());
  }

  static Insets addInsets(Border border, Component c, Insets margins) {
    // A null border adds nothing, and a new Insets is always returned, so callers may change it.
    Insets in = border == null ? new Insets(0, 0, 0, 0) : border.getInsets(c);
    return new Insets(in.top + margins.top, in.left + margins.left, in.bottom + margins.bottom, in.right + margins.right);
  }

  public void setBorder(Border border) {
    this.border = border;
    invalidate();
    repaint();
  }

  public Border getBorder() {
    return border;
  }

  public void setMargins(Insets margins) {
    this.margins = margins;
    invalidate();
  }

  public Insets getInsets() {
    return addInsets(border, this, margins);
  }

  public Rectangle getInsideBounds() {
    Insets in = getInsets();
    // Width or height goes negative when the component is smaller than its insets.
    return new Rectangle(in.left, in.top, getWidth() - in.left - in.right, getHeight() - in.top - in.bottom);
  }

  public void setMinimumSize(Dimension minimumSize) {
    this.minimumSize = minimumSize;
    invalidate();
  }

  public Dimension getMinimumSize() {
    if (minimumSize != null) return minimumSize;
    Insets in = getInsets();
    return new Dimension(in.left + in.right, in.top + in.bottom);
  }

  public Dimension getPreferredSize() {
    return getMinimumSize();
  }

  public void paint(Graphics g) {
    // The border is painted first over the full size, so anything paintComponent draws outside
    // getInsideBounds covers it.
    if (border != null) border.paint(this, g, new Rectangle(getSize()));
    paintComponent(g);
  }

  protected void paintComponent(Graphics g) {
  }
}
