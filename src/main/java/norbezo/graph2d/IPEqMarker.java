/*
 * Shows an IPEqText equation anchored at a world point of its graph. The setters pass text, font
 * and italics on to the equation, and setGraph adds the marker to the graph's list so it gets
 * painted.
 */
package norbezo.graph2d;

import norbezo.formedit.IPEqText;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Rectangle;

/**
 * An equation drawn beside a world point, placed by an alignment code.
 */
public class IPEqMarker {
  IPEqText eqText = new IPEqText();
  double xPos, yPos;
  Color color = Color.black;
  int textPosition;
  IPGraph2d graph;

  public void setText(String text) {
    eqText.setText(text);
  }

  public void setTextPosition(int textPosition) {
    this.textPosition = textPosition;
  }

  public void setXPos(double xPos) {
    this.xPos = xPos;
  }

  public void setYPos(double yPos) {
    this.yPos = yPos;
  }

  public void setColor(Color color) {
    this.color = color;
  }

  public void setFont(Font font) {
    eqText.setFont(font);
  }

  public void setItalicVariables(boolean italicVariables) {
    eqText.setItalicVariables(italicVariables);
  }

  public void setGraph(IPGraph2d graph) {
    this.graph = graph;
    graph.markers.addElement(this);
  }

  void paint(Graphics g) {
    g.setColor(color);
    // A zero-size rectangle at the point's pixel lets the alignment code place the whole equation
    // box around that single point.
    eqText.draw(g, new Rectangle(graph.toPixelX(xPos), graph.toPixelY(yPos), 0, 0), textPosition);
  }
}
