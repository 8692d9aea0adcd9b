package norbezo.graph2d;

/**
 * The data of an IPFunctionPlot.
 */
public abstract class FunctionData {
  /**
   * plotPoint comes with the x axis range, x from and y to; the data may narrow it.
   */
  public abstract void getDomain(int functionType, PlotPoint plotPoint);

  /**
   * Sets plotPoint.y to the value at x and returns 0; any other answer means there is none.
   */
  public abstract int getDataValue(int functionType, double x, PlotPoint plotPoint, IPFunctionPlot plot);
}
