package norbezo.tools;

import java.awt.Font;

public class IPFont {
  /**
   * The font of that name, style and size; "TimesRoman" is the old name of the serif font.
   */
  public static Font getFont(String name, int style, int size) {
    return new Font("TimesRoman".equalsIgnoreCase(name) ? "Serif" : name, style, size);
  }
}
