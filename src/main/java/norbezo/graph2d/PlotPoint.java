/*
 * A mutable x, y pair that FunctionData fills in.
 */
package norbezo.graph2d;

public class PlotPoint {
  public double x, y;
}
