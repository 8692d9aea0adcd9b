/*
 * A heavyweight panel whose insets are just its margins. With double buffering on, update skips
 * the usual background clear, and paint draws background and children into an off-screen image
 * that it then copies in one step.
 */
package norbezo.tools;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Panel;

/**
 * A panel with margins. Double buffered, it paints through an off-screen image so that its
 * lightweight children don't flicker.
 */
public class IPPanelHeavy extends Panel {
  Insets margins = new Insets(0, 0, 0, 0);
  boolean doubleBuffered;
  Image buffer;

  public void setMargins(Insets margins) {
    this.margins = margins;
    invalidate();
  }

  public Insets getInsets() {
    // The clone keeps callers that change the returned insets from changing the margins.
    return (Insets) margins.clone();
  }

  public void setDoubleBuffered(boolean doubleBuffered) {
    this.doubleBuffered = doubleBuffered;
  }

  public void update(Graphics g) {
    // super.update clears the panel before painting, which would flicker; paint fills the buffer's
    // background itself.
    if (doubleBuffered) paint(g);
    else super.update(g);
  }

  public void paint(Graphics g) {
    Dimension d = getSize();
    if (!doubleBuffered || d.width <= 0 || d.height <= 0) {
      super.paint(g);
      return;
    }
    // The buffer is reused until the panel's size changes.
    if (buffer == null || buffer.getWidth(null) != d.width || buffer.getHeight(null) != d.height)
      buffer = createImage(d.width, d.height);
    // createImage can return null, for example before the panel is displayable, so painting falls
    // back to the direct path.
    if (buffer == null) {
      super.paint(g);
      return;
    }
    Graphics bg = buffer.getGraphics();
    bg.setClip(g.getClip());
    bg.setColor(getBackground());
    bg.fillRect(0, 0, d.width, d.height);
    bg.setFont(getFont());
    super.paint(bg);
    bg.dispose();
    g.drawImage(buffer, 0, 0, null);
  }
}
