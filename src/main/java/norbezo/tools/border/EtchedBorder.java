package norbezo.tools.border;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Rectangle;

/**
 * A two-line etched frame in the darker and brighter of the component's background.
 */
public class EtchedBorder implements Border {
  public Insets getInsets(Component c) {
    return new Insets(2, 2, 2, 2);
  }

  public void paint(Component c, Graphics g, Rectangle r) {
    Color bg = c.getBackground() == null ? Color.gray : c.getBackground();
    g.setColor(bg.darker());
    g.drawRect(r.x, r.y, r.width - 2, r.height - 2);
    g.setColor(bg.brighter());
    g.drawRect(r.x + 1, r.y + 1, r.width - 2, r.height - 2);
  }
}
