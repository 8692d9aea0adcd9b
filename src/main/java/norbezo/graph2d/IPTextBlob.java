/*
 * A blob whose picture is one line of text, sized by the graph font's string width and line
 * height.
 */
package norbezo.graph2d;

import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;

/**
 * A line of text in the graph's font.
 */
public class IPTextBlob extends IPBlob {
  String text = "";
  String testProp;

  public void setText(String text) {
    this.text = text;
  }

  public void setTestProp(String testProp) {
    this.testProp = testProp;
  }

  Dimension getPictureSize() {
    FontMetrics fm = graph.getFontMetrics(graph.getFont());
    return new Dimension(fm.stringWidth(text), fm.getHeight());
  }

  void paintPicture(Graphics g, int x, int y) {
    g.setColor(getForeground());
    g.setFont(graph.getFont());
    // The ascent is added because drawString takes a baseline and the box's y is its top.
    g.drawString(text, x, y + g.getFontMetrics().getAscent());
  }
}
