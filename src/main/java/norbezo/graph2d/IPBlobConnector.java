/*
 * Draws a straight line between two blobs' current pixel positions, in lineColor or else the
 * graph's foreground; setGraph adds it to the graph's list so it gets painted.
 */
package norbezo.graph2d;

import java.awt.Color;
import java.awt.Graphics;

/**
 * A line between two blobs.
 */
public class IPBlobConnector {
  IPBlob blob1, blob2;
  Color lineColor;
  IPGraph2d graph;

  public void setBlob1(IPBlob blob1) {
    this.blob1 = blob1;
  }

  public void setBlob2(IPBlob blob2) {
    this.blob2 = blob2;
  }

  public void setLineColor(Color lineColor) {
    this.lineColor = lineColor;
  }

  public void setGraph(IPGraph2d graph) {
    this.graph = graph;
    graph.connectors.addElement(this);
  }

  void paint(Graphics g) {
    g.setColor(lineColor != null ? lineColor : graph.getForeground());
    // getYWorld is used, so an end on a plot follows the curve.
    g.drawLine(graph.toPixelX(blob1.getXWorld()), graph.toPixelY(blob1.getYWorld()),
      graph.toPixelX(blob2.getXWorld()), graph.toPixelY(blob2.getYWorld()));
  }
}
