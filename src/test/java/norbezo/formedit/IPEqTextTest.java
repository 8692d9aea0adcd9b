/*
 * Tests IPEqText on texts with "over" fractions, "_" subscripts and braces. It compares measured
 * widths and heights, and it renders into a 100x60 image to find the bounding box of the drawn
 * pixels.
 */
package norbezo.formedit;

import static org.junit.Assert.*;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import java.util.Arrays;
import org.junit.Test;

public class IPEqTextTest {
  static final Font FONT = new Font("Serif", Font.PLAIN, 14);

  static IPEqText eq(String text, boolean italic) {
    IPEqText eq = new IPEqText();
    eq.setFont(FONT);
    eq.setItalicVariables(italic);
    eq.setText(text);
    return eq;
  }

  static int[] draw(String text, boolean italic, int alignment) {
    // A TYPE_INT_RGB image starts black, so any non-zero RGB is ink drawn in white.
    BufferedImage image = new BufferedImage(100, 60, BufferedImage.TYPE_INT_RGB);
    Graphics g = image.getGraphics();
    g.setColor(Color.white);
    eq(text, italic).draw(g, new Rectangle(0, 0, 100, 60), alignment);
    return image.getRGB(0, 0, 100, 60, null, 0, 100);
  }

  // {left, top, right, bottom} of the ink
  static int[] ink(int[] pixels) {
    // The start values lie beyond the opposite edges, so the first ink pixel sets the box. With no
    // ink, {100, 60, -1, -1} is returned.
    int[] box = {100, 60, -1, -1};
    for (int i = 0; i < pixels.length; i++)
      if ((pixels[i] & 0xffffff) != 0) {
        // getRGB with a scan size of 100 packs row by row, so i%100 is the column and i/100 the
        // row.
        box[0] = Math.min(box[0], i % 100);
        box[1] = Math.min(box[1], i / 100);
        box[2] = Math.max(box[2], i % 100);
        box[3] = Math.max(box[3], i / 100);
      }
    return box;
  }

  @Test
  public void fractionIsTallerThanALineAndAsWideAsItsWiderPart() {
    IPEqText fraction = eq("=~11.22  over 0.999", false);
    assertTrue(fraction.getHeight() > eq("11.22", false).getHeight());
    // The expected width is "=~" plus the denominator alone, so the numerator adds no width of its
    // own.
    assertEquals(eq("=~", false).getWidth() + eq("0.999", false).getWidth(), fraction.getWidth());
  }

  @Test
  public void widthsDifferAsTheTextsDo() {
    java.awt.FontMetrics fm = IPEqText.MEASURE.getFontMetrics(FONT);
    // The width difference must equal the plain font-metric difference, so the prefix and italics
    // add nothing to these non-letter texts.
    assertEquals(fm.stringWidth("1.5") - fm.stringWidth("?"), eq("=~1.5", true).getWidth() - eq("=~?", true).getWidth());
  }

  @Test
  public void subscriptIsDrawnBelowTheBaselineWord() {
    // Alignment 17 is 1|16, left and top. The subscript must push the ink's bottom lower.
    assertTrue(ink(draw("m_PQ", false, 17))[3] > ink(draw("m", false, 17))[3]);
  }

  @Test
  public void italicsChangeLetterWordsOnly() {
    assertFalse(Arrays.equals(draw("x", true, 17), draw("x", false, 17)));
    assertArrayEquals(draw("=~1.5", true, 17), draw("=~1.5", false, 17));
  }

  @Test
  public void drawPlacesTheBoxByTheAlignment() {
    // Alignment 51 is 3|48, right and bottom; the ink is expected near the opposite corners of the
    // image.
    int[] topLeft = ink(draw("{a+b} over 2", false, 17)), bottomRight = ink(draw("{a+b} over 2", false, 51));
    assertTrue(topLeft[0] < 3 && topLeft[1] < 10);
    assertTrue(bottomRight[2] > 96 && bottomRight[3] > 50);
  }
}
