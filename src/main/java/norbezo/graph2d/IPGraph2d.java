/*
 * Maps world coordinates to pixels inside the plot margins, with the origin at the bottom-left of
 * the plot area. It paints axes, ticks, labels and titles first, then plots, connectors and blob
 * lines clipped to the plot area, then markers and blob pictures unclipped. A press records the
 * drag group and its start positions, each drag event moves the group from those starts, and a
 * release ends the drag.
 */
package norbezo.graph2d;

import norbezo.tools.IPComponent;

import java.awt.AWTEvent;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.text.DecimalFormat;
import java.util.Vector;

/**
 * A plot area with x and y axes from 0 to their maximum, its function plots, blob connectors,
 * equation markers and blobs. A drag moves the blob under the mouse and the rest of its group, each
 * by its own constraint, and reports every blob it moved to the blob listeners.
 */
public class IPGraph2d extends IPComponent {
  class Axis {
    double maximum = 10, tickSpacing = 1;
    int labelSpacing = 1, titleAlignment = 34;
    String title = "";
    boolean showTitle = true;

    /**
     * Limits v to the range 0 to maximum; with maximum 10, 12 becomes 10 and -3 becomes 0.
     */
    double clamp(double v) {
      return Math.max(0, Math.min(maximum, v));
    }
  }

  Axis xAxis = new Axis(), yAxis = new Axis();
  Insets plotMargins = new Insets(0, 0, 0, 0);
  Vector plots = new Vector(), connectors = new Vector(), markers = new Vector(), blobs = new Vector();
  Vector blobListeners = new Vector();
  /**
   * Blobs in the current drag, the picked one first; null when no drag is active.
   */
  Vector dragGroup;
  /**
   * World x and y of each dragGroup blob at the press, in the same order as dragGroup.
   */
  double[][] dragStart;
  int pressX, pressY;
  private DecimalFormat form = new DecimalFormat("##0.##");

  public IPGraph2d() {
    enableEvents(AWTEvent.MOUSE_EVENT_MASK | AWTEvent.MOUSE_MOTION_EVENT_MASK);
  }

  public void setXAxisMaximum(double maximum) {
    xAxis.maximum = maximum;
  }

  public void setXAxisTickSpacing(double tickSpacing) {
    xAxis.tickSpacing = tickSpacing;
  }

  public void setXAxisLabelSpacing(int labelSpacing) {
    xAxis.labelSpacing = labelSpacing;
  }

  public void setXAxisTitle(String title) {
    xAxis.title = title;
  }

  public void setXAxisTitleAlignment(int titleAlignment) {
    xAxis.titleAlignment = titleAlignment;
  }

  public void setXAxisShowTitle(boolean showTitle) {
    xAxis.showTitle = showTitle;
  }

  public void setYAxisMaximum(double maximum) {
    yAxis.maximum = maximum;
  }

  public void setYAxisTickSpacing(double tickSpacing) {
    yAxis.tickSpacing = tickSpacing;
  }

  public void setYAxisLabelSpacing(int labelSpacing) {
    yAxis.labelSpacing = labelSpacing;
  }

  public void setYAxisTitle(String title) {
    yAxis.title = title;
  }

  public void setYAxisTitleAlignment(int titleAlignment) {
    yAxis.titleAlignment = titleAlignment;
  }

  public void setYAxisShowTitle(boolean showTitle) {
    yAxis.showTitle = showTitle;
  }

  public void setPlotMargins(Insets plotMargins) {
    this.plotMargins = plotMargins;
  }

  public void addBlobListener(BlobListener l) {
    blobListeners.addElement(l);
  }

  /**
   * Repaints after the data changed.
   */
  public void redraw() {
    repaint();
  }

  public Rectangle getPlotArea() {
    Insets m = plotMargins;
    return new Rectangle(m.left, m.top, getWidth() - m.left - m.right, getHeight() - m.top - m.bottom);
  }

  public int toPixelX(double x) {
    Rectangle a = getPlotArea();
    // Example: maximum 10 and a plot area 200 wide starting at x 20 put world 2.5 at 20 + 50 = 70.
    return a.x + (int) Math.round(x / xAxis.maximum * a.width);
  }

  public int toPixelY(double y) {
    Rectangle a = getPlotArea();
    // Pixel y grows downward, so y is measured up from the area's bottom; maximum 10, top 0 and
    // height 100 put world 3 at 100 - 30 = 70.
    return a.y + a.height - (int) Math.round(y / yAxis.maximum * a.height);
  }

  public double toWorldX(int px) {
    Rectangle a = getPlotArea();
    return (px - a.x) * xAxis.maximum / a.width;
  }

  public double toWorldY(int py) {
    Rectangle a = getPlotArea();
    return (a.y + a.height - py) * yAxis.maximum / a.height;
  }

  protected void paintComponent(Graphics g) {
    Rectangle a = getPlotArea();
    int x0 = toPixelX(0), y0 = toPixelY(0);
    g.setFont(getFont());
    g.setColor(getForeground());
    g.drawLine(a.x, y0, a.x + a.width, y0);
    g.drawLine(x0, a.y, x0, a.y + a.height);
    // The 1e-9 slack keeps the last tick when floating-point error puts it just past the maximum;
    // with spacing 0.1, 3 * 0.1 is slightly more than 0.3.
    for (int i = 0; i * xAxis.tickSpacing <= xAxis.maximum + 1e-9; i++) {
      int px = toPixelX(i * xAxis.tickSpacing);
      g.drawLine(px, y0, px, y0 + 3);
      // Only every labelSpacing-th tick gets a number; with labelSpacing 2 on unit ticks, 0, 2 and
      // 4 are labelled.
      if (i % xAxis.labelSpacing == 0)
        drawString(g, form.format(i * xAxis.tickSpacing), new Rectangle(px, y0 + 5, 0, 0), 18);
    }
    for (int i = 0; i * yAxis.tickSpacing <= yAxis.maximum + 1e-9; i++) {
      int py = toPixelY(i * yAxis.tickSpacing);
      g.drawLine(x0 - 3, py, x0, py);
      if (i % yAxis.labelSpacing == 0)
        drawString(g, form.format(i * yAxis.tickSpacing), new Rectangle(x0 - 5, py, 0, 0), 35);
    }
    if (xAxis.showTitle)
      drawString(g, xAxis.title, new Rectangle(a.x, a.y + a.height, a.width, plotMargins.bottom), xAxis.titleAlignment);
    if (yAxis.showTitle)
      drawString(g, yAxis.title, new Rectangle(0, a.y, plotMargins.left, a.height), yAxis.titleAlignment);

    // The clip lives on a copy, so markers and blob pictures drawn on g afterwards can extend past
    // the plot area; the extra pixel keeps lines on the right and bottom edges.
    Graphics clipped = g.create();
    clipped.clipRect(a.x, a.y, a.width + 1, a.height + 1);
    for (int i = 0; i < plots.size(); i++)
      ((IPFunctionPlot) plots.elementAt(i)).paint(clipped);
    for (int i = 0; i < connectors.size(); i++)
      ((IPBlobConnector) connectors.elementAt(i)).paint(clipped);
    for (int i = 0; i < blobs.size(); i++)
      if (((IPBlob) blobs.elementAt(i)).visible) ((IPBlob) blobs.elementAt(i)).paintLines(clipped);
    clipped.dispose();
    for (int i = 0; i < markers.size(); i++)
      ((IPEqMarker) markers.elementAt(i)).paint(g);
    // Pictures are painted in list order, so later blobs cover earlier ones; this is the order
    // startDrag searches in reverse.
    for (int i = 0; i < blobs.size(); i++) {
      IPBlob b = (IPBlob) blobs.elementAt(i);
      if (!b.visible) continue;
      Rectangle r = b.getPictureBounds();
      b.paintPicture(g, r.x, r.y);
    }
  }

  protected void processMouseEvent(MouseEvent e) {
    if (e.getID() == MouseEvent.MOUSE_PRESSED) startDrag(e.getX(), e.getY());
    else if (e.getID() == MouseEvent.MOUSE_RELEASED) dragGroup = null;
    super.processMouseEvent(e);
  }

  protected void processMouseMotionEvent(MouseEvent e) {
    if (e.getID() == MouseEvent.MOUSE_DRAGGED && dragGroup != null) dragTo(e.getX(), e.getY());
    super.processMouseMotionEvent(e);
  }

  void startDrag(int x, int y) {
    IPBlob dragged = null;
    // The search runs from the end, so where pictures overlap, the one painted on top is picked.
    for (int i = blobs.size() - 1; i >= 0 && dragged == null; i--) {
      IPBlob b = (IPBlob) blobs.elementAt(i);
      if (b.visible && b.enabled && b.getPictureBounds().contains(x, y)) dragged = b;
    }
    dragGroup = null;
    if (dragged == null) return;
    dragGroup = new Vector();
    dragGroup.addElement(dragged);
    for (int i = 0; i < blobs.size(); i++) {
      IPBlob b = (IPBlob) blobs.elementAt(i);
      // Group 0 means no group, so only the picked blob joins the drag.
      if (b != dragged && dragged.group != 0 && b.group == dragged.group) dragGroup.addElement(b);
    }
    dragStart = new double[dragGroup.size()][];
    for (int i = 0; i < dragGroup.size(); i++) {
      IPBlob b = (IPBlob) dragGroup.elementAt(i);
      // getYWorld gives the curve value for a blob on a plot, so the offset starts from where the
      // blob is shown.
      dragStart[i] = new double[] {b.getXWorld(), b.getYWorld()};
    }
    pressX = x;
    pressY = y;
  }

  void dragTo(int x, int y) {
    // The offset is measured from the press, not from the last event, so a blob held at an axis
    // limit returns to its start position plus the offset once the pointer comes back.
    double dx = toWorldX(x) - toWorldX(pressX), dy = toWorldY(y) - toWorldY(pressY);
    Vector moved = new Vector();
    for (int i = 0; i < dragGroup.size(); i++) {
      IPBlob b = (IPBlob) dragGroup.elementAt(i);
      double oldX = b.getXWorld(), oldY = b.getYWorld();
      b.moveTo(dragStart[i][0] + dx, dragStart[i][1] + dy);
      // Only blobs whose shown position changed are reported; a blob blocked by its constraint or
      // by clamping is not.
      if (b.getXWorld() != oldX || b.getYWorld() != oldY) moved.addElement(b);
    }
    for (int i = 0; i < moved.size(); i++)
      for (int k = 0; k < blobListeners.size(); k++)
        ((BlobListener) blobListeners.elementAt(k)).blobMoved(new BlobEvent(this, (IPBlob) moved.elementAt(i)));
    repaint();
  }
}
