package norbezo.tools;

import java.awt.Color;
import java.awt.Font;
import java.awt.Insets;

/**
 * What a list or grid tells the item painters it hands itself to.
 */
public interface IPItemPaintSite {
  Font getFont();

  Insets getItemMargins();

  Color getBackground();

  Color getForeground();

  boolean isTransparent();

  int getAlignment();
}
