/*
 * A one-pixel bevel: top and left lines in the highlight, bottom and right lines in the shadow.
 * Unset colours are taken at paint time from the component background, or from grey when that is
 * null.
 */
package norbezo.tools.border;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Rectangle;

/**
 * A one-pixel bevel. A null highlight or shadow is the brighter or darker of the component's
 * background.
 */
public class ThinBevelBorder implements Border {
  Color highlight;
  Color shadow;

  public void setHighlight(Color highlight) {
    this.highlight = highlight;
  }

  public void setShadow(Color shadow) {
    this.shadow = shadow;
  }

  public Insets getInsets(Component c) {
    return new Insets(1, 1, 1, 1);
  }

  public void paint(Component c, Graphics g, Rectangle r) {
    Color bg = c.getBackground() == null ? Color.gray : c.getBackground();
    // These are the last pixels inside r. For r (0,0,10,5): right 9, bottom 4. The shadow lines
    // are drawn second, so the top-right and bottom-left corner pixels take the shadow colour.
    int right = r.x + r.width - 1, bottom = r.y + r.height - 1;
    g.setColor(highlight != null ? highlight : bg.brighter());
    g.drawLine(r.x, r.y, right, r.y);
    g.drawLine(r.x, r.y, r.x, bottom);
    g.setColor(shadow != null ? shadow : bg.darker());
    g.drawLine(r.x, bottom, right, bottom);
    g.drawLine(right, r.y, right, bottom);
  }
}
