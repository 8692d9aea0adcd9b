package norbezo.tools;

import borland.jbcl.util.BlackBox;

import norbezo.formedit.IPEqText;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Rectangle;

/**
 * Renders equations in calculator style. Font outlet can be used to get / set the symbol font
 */
public class IPEqLabel extends IPComponent implements BlackBox {
  IPEqText eqText = new IPEqText();
  int alignment;

  public void setAlignment(int newAlignment) {
    alignment = newAlignment;
  }

  /**
   * @return  alignment of text
   */
  public int getAlignment() {
    return alignment;
  }

  public void setText(String text) {
    // The text is measured with the font it holds, so the font is copied over before the text is
    // set.
    eqText.setFont(getFont());
    eqText.setText(text);
    invalidate();
    repaint(100L);
  }

  public Dimension getMinimumSize() {
    // An explicit minimum size wins; otherwise the equation size plus insets is computed on each
    // call.
    if (this.minimumSize != null) return this.minimumSize;
    eqText.setFont(getFont());
    Dimension dim = new Dimension(eqText.getWidth(), eqText.getHeight());
    Insets in = getInsets();
    dim.width += (in.left + in.right);
    dim.height += (in.top + in.bottom);
    return dim;
  }

  public String getText() {
    return eqText.getText();
  }

  protected void paintComponent(Graphics g) {
    // The equation keeps its own font copy, so every measure or draw first copies the component's
    // current font into it.
    eqText.setFont(getFont());
    g.setColor(getForeground());
    Rectangle rect = getInsideBounds();
    eqText.draw(g, rect, alignment);
  }

  public void setFont(Font font) {
    super.setFont(font);
    eqText.setFont(getFont());
    invalidate();
  }

  public Font getFont() {
    return super.getFont();
  }

  public String toString() {
    return eqText.toString();
  }

  public void setItalicVariables(boolean value) {
    // Invalidates only on a real change, so layout is not redone for a repeated value.
    if (value != eqText.isItalicVariables()) {
      eqText.setItalicVariables(value);
      invalidate();
    }
  }

  public boolean isItalicVariables() {
    return eqText.isItalicVariables();
  }

  /**
   * Specify the minimum size of this control. If this value is null, the minimum size is calculated from the size of the equation text plus the insets.
   * @param newMinimumSize the minimum size, or null
   */
  public void setMinimumSize(Dimension newMinimumSize) {
    super.setMinimumSize(newMinimumSize);
  }
}
