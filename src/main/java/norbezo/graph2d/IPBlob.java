package norbezo.graph2d;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;

/**
 * A picture at a world position of a graph that can be dragged by its constraint: 0 freely, 2 along
 * x only, 3, 4 and 6 along y only, 5 along its constrained plot, 7 not at all.
 */
public class IPBlob {
  IPGraph2d graph;
  IPFunctionPlot constrainedPlot;
  double xWorld, yWorld;
  int constraint, group;
  boolean keepInPlotArea = true, visible = true, enabled = true, vLineVisible, tLineVisible;
  Color foreground, tLineColor = Color.black;
  Point origin;

  public void setGraph(IPGraph2d graph) {
    this.graph = graph;
    graph.blobs.addElement(this);
  }

  public void setXWorld(double x) {
    xWorld = keepInPlotArea && graph != null ? graph.xAxis.clamp(x) : x;
  }

  public void setYWorld(double y) {
    yWorld = keepInPlotArea && graph != null ? graph.yAxis.clamp(y) : y;
  }

  public double getXWorld() {
    return xWorld;
  }

  /**
   * @return the y of the constrained plot at the blob's x when it is on one
   */
  public double getYWorld() {
    double y = constraint == 5 && constrainedPlot != null ? constrainedPlot.getY(xWorld) : Double.NaN;
    return Double.isNaN(y) ? yWorld : y;
  }

  public void setConstraint(int constraint) {
    this.constraint = constraint;
  }

  public void setGroup(int group) {
    this.group = group;
  }

  public void setConstrainedPlot(IPFunctionPlot constrainedPlot) {
    this.constrainedPlot = constrainedPlot;
  }

  public void setKeepInPlotArea(boolean keepInPlotArea) {
    this.keepInPlotArea = keepInPlotArea;
  }

  public void setVisible(boolean visible) {
    this.visible = visible;
  }

  public void setEnabled(boolean enabled) {
    this.enabled = enabled;
  }

  public void setForeground(Color foreground) {
    this.foreground = foreground;
  }

  public void setVLineVisible(boolean vLineVisible) {
    this.vLineVisible = vLineVisible;
  }

  public void setTLineVisible(boolean tLineVisible) {
    this.tLineVisible = tLineVisible;
  }

  public void setTLineColor(Color tLineColor) {
    this.tLineColor = tLineColor;
  }

  /**
   * The point of the picture, from its top-left corner, that sits on the world position; null is
   * its centre.
   */
  public void setOrigin(Point origin) {
    this.origin = origin;
  }

  void moveTo(double x, double y) {
    if (constraint == 0 || constraint == 2 || constraint == 5) setXWorld(x);
    if (constraint == 0 || constraint == 3 || constraint == 4 || constraint == 6) setYWorld(y);
  }

  Color getForeground() {
    return foreground != null ? foreground : graph.getForeground();
  }

  Dimension getPictureSize() {
    return new Dimension();
  }

  void paintPicture(Graphics g, int x, int y) {
  }

  Rectangle getPictureBounds() {
    Dimension d = getPictureSize();
    Point o = origin != null ? origin : new Point(d.width / 2, d.height / 2);
    return new Rectangle(graph.toPixelX(getXWorld()) - o.x, graph.toPixelY(getYWorld()) - o.y, d.width, d.height);
  }

  void paintLines(Graphics g) {
    int px = graph.toPixelX(getXWorld()), py = graph.toPixelY(getYWorld());
    if (vLineVisible) {
      g.setColor(getForeground());
      g.drawLine(px, py, px, graph.toPixelY(0));
    }
    if (tLineVisible && constrainedPlot != null) {
      double slope = constrainedPlot.getSlope(xWorld), xMax = graph.xAxis.maximum;
      g.setColor(tLineColor);
      g.drawLine(graph.toPixelX(0), graph.toPixelY(getYWorld() - slope * xWorld),
        graph.toPixelX(xMax), graph.toPixelY(getYWorld() + slope * (xMax - xWorld)));
    }
  }
}
