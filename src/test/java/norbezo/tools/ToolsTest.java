/*
 * Tests IPTitledPanel's title painting, IPEqTextItemPainter's sizing and embossed paint, and
 * IPScrollPane's layout and scrolling. The components are painted into images or laid out
 * directly, without being shown. hasColour scans rows fromY to toY-1 for an exact RGB match.
 */
package norbezo.tools;

import static org.junit.Assert.*;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.AdjustmentEvent;
import java.awt.image.BufferedImage;
import norbezo.formedit.IPEqText;
import norbezo.tools.border.EtchedBorder;
import org.junit.Test;

public class ToolsTest {
  static final Font FONT = new Font("Serif", Font.PLAIN, 14);

  static boolean hasColour(BufferedImage image, Color c, int fromY, int toY) {
    for (int y = fromY; y < toY; y++)
      for (int x = 0; x < image.getWidth(); x++)
        if (image.getRGB(x, y) == c.getRGB()) return true;
    return false;
  }

  @Test
  public void titledPanelShowsItsTitleInTheRoomItsInsetsMake() {
    IPTitledPanel panel = new IPTitledPanel();
    panel.setFont(FONT);
    panel.setBackground(Color.gray);
    panel.setBorder(new EtchedBorder());
    panel.setTitle("Secant PQ");
    panel.setTitleColor(Color.red);
    panel.setSize(155, 100);
    BufferedImage image = new BufferedImage(155, 100, BufferedImage.TYPE_INT_RGB);
    panel.paint(image.getGraphics());
    int top = panel.getInsets().top;
    // The red title must lie wholly above the top inset, which is at least one line of the font
    // high.
    assertTrue(top >= panel.getFontMetrics(FONT).getHeight());
    assertTrue(hasColour(image, Color.red, 0, top));
    assertFalse(hasColour(image, Color.red, top, 100));
  }

  @Test
  public void eqPainterSizesByTheSiteAndEmbossesOnStateBit1() {
    final Color bg = new Color(120, 120, 120);
    IPItemPaintSite site = new IPItemPaintSite() {
      public Font getFont() { return FONT; }
      public Insets getItemMargins() { return new Insets(1, 2, 3, 4); }
      public Color getBackground() { return bg; }
      public Color getForeground() { return Color.black; }
      public boolean isTransparent() { return false; }
      public int getAlignment() { return 17; }
    };
    IPEqTextItemPainter painter = new IPEqTextItemPainter();
    IPEqText eq = new IPEqText();
    eq.setFont(FONT);
    eq.setText("x over 2");
    BufferedImage image = new BufferedImage(60, 60, BufferedImage.TYPE_INT_RGB);
    Graphics g = image.getGraphics();
    // The expected size is the equation plus the site margins: 2+4 across and 1+3 down.
    assertEquals(new Dimension(eq.getWidth() + 6, eq.getHeight() + 4), painter.getPreferredSize("x over 2", g, 0, site));
    // With state 1, the text is expected in the brighter and darker shades of the background, and
    // never in the black foreground.
    painter.paint("x over 2", g, new Rectangle(0, 0, 60, 60), 1, site);
    assertTrue(hasColour(image, bg.brighter(), 0, 60));
    assertTrue(hasColour(image, bg.darker(), 0, 60));
    assertFalse(hasColour(image, Color.black, 0, 60));
  }

  @Test
  public void scrollPaneScrollsATallerView() {
    IPScrollPane pane = new IPScrollPane();
    IPComponent view = new IPComponent();
    // IPComponent's preferred size is its minimum, so the view wants a height of 500.
    view.setMinimumSize(new Dimension(50, 500));
    pane.add(view, null);
    pane.setSize(100, 100);
    pane.doLayout();
    assertTrue(pane.scrollbar.isVisible());
    // The width is 100-16=84, the height is max(100, 500), and y is 0 while the value is 0.
    assertEquals(new Rectangle(0, 0, 100 - IPScrollPane.SCROLLBAR_WIDTH, 500), view.getBounds());
    // setValue does not notify listeners, so the event is dispatched by hand to run the listener's
    // layout; the view then moves to y=-120.
    pane.scrollbar.setValue(120);
    pane.scrollbar.dispatchEvent(new AdjustmentEvent(pane.scrollbar, AdjustmentEvent.ADJUSTMENT_VALUE_CHANGED, AdjustmentEvent.TRACK, 120));
    assertEquals(-120, view.getY());
  }
}
