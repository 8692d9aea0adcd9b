package norbezo.graph2d;

import java.awt.Color;
import java.awt.Graphics;

/**
 * The curve of a FunctionData, drawn a point a pixel across its domain.
 */
public class IPFunctionPlot {
  FunctionData data;
  int functionType;
  Color color = Color.black;
  IPGraph2d graph;

  public void setData(FunctionData data) {
    this.data = data;
  }

  public void setFunctionType(int functionType) {
    this.functionType = functionType;
  }

  public void setColor(Color color) {
    this.color = color;
  }

  public void setGraph(IPGraph2d graph) {
    this.graph = graph;
    graph.plots.addElement(this);
  }

  /**
   * @return the y of the curve at x, or NaN where the data gives none
   */
  public double getY(double x) {
    PlotPoint p = new PlotPoint();
    p.x = x;
    return data != null && data.getDataValue(functionType, x, p, this) == 0 ? p.y : Double.NaN;
  }

  public double getSlope(double x) {
    double h = 1e-6;
    return (getY(x + h) - getY(x - h)) / (2 * h);
  }

  void paint(Graphics g) {
    PlotPoint domain = new PlotPoint();
    domain.y = graph.xAxis.maximum;
    data.getDomain(functionType, domain);
    g.setColor(color);
    boolean joined = false;
    int lastY = 0;
    for (int px = graph.toPixelX(domain.x); px <= graph.toPixelX(domain.y); px++) {
      double y = getY(graph.toWorldX(px));
      if (!Double.isNaN(y)) {
        int py = graph.toPixelY(y);
        g.drawLine(joined ? px - 1 : px, joined ? lastY : py, px, py);
        lastY = py;
      }
      joined = !Double.isNaN(y);
    }
  }
}
