/*
 * A blob drawn as a filled dot; any shape but 5 gets an empty box, so a press never picks it,
 * though its lines still paint.
 */
package norbezo.graph2d;

import java.awt.Dimension;
import java.awt.Graphics;

/**
 * Shape 0 draws nothing, 5 a small filled dot.
 */
public class IPShapeBlob extends IPBlob {
  static final int DOT_SIZE = 7;
  int shape;

  public void setShape(int shape) {
    this.shape = shape;
  }

  Dimension getPictureSize() {
    return shape == 5 ? new Dimension(DOT_SIZE, DOT_SIZE) : new Dimension();
  }

  void paintPicture(Graphics g, int x, int y) {
    if (shape != 5) return;
    g.setColor(getForeground());
    g.fillOval(x, y, DOT_SIZE, DOT_SIZE);
  }
}
