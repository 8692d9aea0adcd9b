package norbezo.tools;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Rectangle;

/**
 * Base of the item painters: measuring or painting an item keeps the site that asked, and the
 * getters answer from it.
 */
public abstract class IPAbstractItemPainter {
  protected IPItemPaintSite site;

  public Dimension getPreferredSize(Object data, Graphics graphics, int state, IPItemPaintSite site) {
    this.site = site;
    return null;
  }

  public void paint(Object data, Graphics g, Rectangle rect, int state, IPItemPaintSite site) {
    this.site = site;
  }

  public Font getFont() {
    return site.getFont();
  }

  public Insets getItemMargins() {
    return site.getItemMargins();
  }

  public Color getBackground() {
    return site.getBackground();
  }

  public Color getForeground() {
    return site.getForeground();
  }

  public boolean isTransparent() {
    return site.isTransparent();
  }

  public int getAlignment() {
    return site.getAlignment();
  }
}
