/*
 * Draws its text in the component's foreground and font inside the border and margins, placed by
 * alignBox.
 */
package norbezo.tools;

import java.awt.Graphics;

/**
 * One line of text, placed by an alignment code.
 */
public class IPLabel extends IPComponent {
  String text = "";
  /**
   * The default of 0 places the text at the left and top.
   */
  int alignment;

  public void setAlignment(int alignment) {
    this.alignment = alignment;
    repaint();
  }

  public void setText(String text) {
    this.text = text;
    repaint();
  }

  protected void paintComponent(Graphics g) {
    g.setColor(getForeground());
    g.setFont(getFont());
    drawString(g, text, getInsideBounds(), alignment);
  }
}
