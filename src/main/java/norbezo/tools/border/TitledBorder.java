/*
 * Wraps an optional inner border and cuts a title into its top or bottom edge. getInsets widens
 * the title side to at least one line of the title font. paint draws the inner border shifted so
 * that its edge runs through the middle of the title line, blanks a strip where the title goes,
 * and draws the title centred on that edge. The setters only store their value; a component using
 * the border is not re-laid out or repainted.
 */
package norbezo.tools.border;

import norbezo.tools.IPComponent;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Rectangle;

/**
 * An inner border with a title cut into its top (position 16) or bottom (48) edge, justified left
 * (1), centre (2) or right (3). A null title colour or font is the component's.
 */
public class TitledBorder implements Border {
  Border border;
  String title = "";
  Color titleColor;
  Font titleFont;
  int titleJustification = 1;
  int titlePosition = 16;

  Font getFont(Component c) {
    return titleFont != null ? titleFont : c.getFont();
  }

  public Insets getInsets(Component c) {
    Insets in = border == null ? new Insets(0, 0, 0, 0) : border.getInsets(c);
    int h = c.getFontMetrics(getFont(c)).getHeight();
    // Any position other than 48 is treated as the top.
    if (titlePosition == 48) in.bottom = Math.max(in.bottom, h);
    else in.top = Math.max(in.top, h);
    return in;
  }

  public void paint(Component c, Graphics g, Rectangle r) {
    Font font = getFont(c);
    FontMetrics fm = c.getFontMetrics(font);
    int h = fm.getHeight();
    // Example: h=16, r (0,0,155,100), top title gives inner (0,8,155,92) with the edge at y=8. For
    // a bottom title, y stays and the bottom edge moves up h/2.
    Rectangle inner = new Rectangle(r.x, titlePosition == 48 ? r.y : r.y + h / 2, r.width, r.height - h / 2);
    if (border != null) border.paint(c, g, inner);
    if (title == null || title.length() == 0) return;
    int edge = titlePosition == 48 ? inner.y + inner.height - 1 : inner.y;
    int w = fm.stringWidth(title) + 4;
    // Only the x of alignBox is used; the title is kept 6 pixels from each side, and w includes 2
    // pixels of padding on each side. Example: width 155, centred, w=60 gives x=6+(143-60)/2=47.
    int x = IPComponent.alignBox(new Rectangle(r.x + 6, 0, r.width - 12, 0), w, 0, titleJustification).x;
    g.setColor(c.getBackground());
    // A 5-pixel strip, from edge-2 to edge+2, hides the border lines under the title.
    g.fillRect(x, edge - 2, w, 5);
    g.setColor(titleColor != null ? titleColor : c.getForeground());
    g.setFont(font);
    // Moving up h/2 from the edge and adding the ascent centres the line of text on the edge.
    g.drawString(title, x + 2, edge - h / 2 + fm.getAscent());
  }

  public void setBorder(Border border) {
    this.border = border;
  }

  public Border getBorder() {
    return border;
  }

  public void setTitle(String title) {
    this.title = title;
  }

  public String getTitle() {
    return title;
  }

  public void setTitleColor(Color titleColor) {
    this.titleColor = titleColor;
  }

  public Color getTitleColor() {
    return titleColor;
  }

  public void setTitleFont(Font titleFont) {
    this.titleFont = titleFont;
  }

  public Font getTitleFont() {
    return titleFont;
  }

  public void setTitleJustification(int titleJustification) {
    this.titleJustification = titleJustification;
  }

  public int getTitleJustification() {
    return titleJustification;
  }

  public void setTitlePosition(int titlePosition) {
    this.titlePosition = titlePosition;
  }

  public int getTitlePosition() {
    return titlePosition;
  }
}
