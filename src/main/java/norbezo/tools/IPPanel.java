/*
 * A container with an optional border and margins. It combines them through IPComponent.addInsets,
 * so layout managers keep children clear of the border.
 */
package norbezo.tools;

import norbezo.tools.border.Border;

import java.awt.Container;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Rectangle;

/**
 * A lightweight container with a border and margins.
 */
public class IPPanel extends Container {
  private Border border;
  Insets margins = new Insets(0, 0, 0, 0);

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
    return IPComponent.addInsets(border, this, margins);
  }

  public void paint(Graphics g) {
    // Children are painted first and the border last, so a child reaching into the edge does not
    // hide the border.
    super.paint(g);
    if (border != null) border.paint(this, g, new Rectangle(getSize()));
  }
}
