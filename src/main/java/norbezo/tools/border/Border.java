package norbezo.tools.border;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Rectangle;

/**
 * A border: the insets it takes from a component, and painting itself round a rectangle.
 */
public interface Border {
  Insets getInsets(Component c);

  void paint(Component c, Graphics g, Rectangle rect);
}
