/*
 * Drives PanelStep1's graph with synthetic mouse events and checks the effects of dragging its
 * blobs. Dragging one blob should refit the curve and move the blobs and labels that depend on it.
 * drag fixes the graph at 400x300, presses at the blob's pixel position plus an offset, drags by
 * dx,dy and releases.
 */
package norbezo.awlcalc.mod1;

import static org.junit.Assert.*;

import java.awt.event.MouseEvent;
import java.text.DecimalFormat;
import java.util.Vector;
import norbezo.graph2d.BlobAdapter;
import norbezo.graph2d.BlobEvent;
import norbezo.graph2d.IPBlob;
import org.junit.Test;

public class PanelStep1Test {
  PanelStep1 p = new PanelStep1();

  void mouse(int id, int x, int y) {
    // dispatchEvent handles the event at once on graph1, with no modifiers and a click count of 1.
    p.graph1.dispatchEvent(new MouseEvent(p.graph1, id, 0, 0, x, y, 1, false));
  }

  void drag(IPBlob blob, int xOffset, int yOffset, int dx, int dy) {
    // The size is set before converting, so toPixelX and toPixelY use this mapping.
    p.graph1.setSize(400, 300);
    int x = p.graph1.toPixelX(blob.getXWorld()) + xOffset, y = p.graph1.toPixelY(blob.getYWorld()) + yOffset;
    mouse(MouseEvent.MOUSE_PRESSED, x, y);
    mouse(MouseEvent.MOUSE_DRAGGED, x + dx, y + dy);
    mouse(MouseEvent.MOUSE_RELEASED, x + dx, y + dy);
  }

  @Test
  public void draggingABeadRefitsTheCurve() {
    String slope = p.mabLabel3.getText();
    // This moves the blob 3 pixels right and 40 up. Its x is expected to stay 4.0 while the curve
    // is refitted through its new height; P at x=6 and Q at x=11 stay on the curve.
    drag(p.g1Blob2, 0, 0, 3, -40);
    assertEquals(4.0, p.g1Blob2.getXWorld(), 0);
    assertTrue(p.g1Blob2.getYWorld() > 6);
    assertEquals(p.g1Blob2.getYWorld(), p.getY(4), 1e-9);
    assertEquals(p.getY(6), p.g1BlobFunc.getYWorld(), 1e-9);
    assertEquals(p.getY(11), p.g1BlobSecant.getYWorld(), 1e-9);
    assertNotEquals(slope, p.mabLabel3.getText());
  }

  @Test
  public void qSnapsToATenthTakesItsLabelAndHasNoSlopeOnP() {
    // Q is dragged 37 pixels left. Its x is expected below 10 and a multiple of 0.1, with its text
    // blob within 0.05 of it and its value formatted with one decimal in mabLabel1.
    drag(p.g1BlobSecant, 0, 0, -37, 5);
    double x = p.g1BlobSecant.getXWorld();
    assertTrue(x < 10);
    assertEquals(Math.round(x * 10), x * 10, 1e-9);
    assertEquals(x, p.bTextBlob.getXWorld(), 0.05 + 1e-9);
    assertTrue(p.mabLabel1.getText().contains("f(" + new DecimalFormat("##0.#").format(x) + ")"));
    assertNotEquals("=~?", p.mabLabel3.getText());
    // Moving Q onto P's x of 6 is expected to show "=~?" as the slope.
    drag(p.g1BlobSecant, 0, 0, p.graph1.toPixelX(6) - p.graph1.toPixelX(x), 0);
    assertEquals(6.0, p.g1BlobSecant.getXWorld(), 1e-9);
    assertEquals("=~?", p.mabLabel3.getText());
  }

  @Test
  public void draggingPTakesItsLabelAndTheSlopeTriangle() {
    // P is dragged 60 pixels left. The label, the bottom blob and the secant reference follow it.
    // dxBlob sits midway between P and Q (still at 11), at P's height.
    drag(p.g1BlobFunc, 0, 0, -60, 0);
    double x = p.g1BlobFunc.getXWorld();
    assertTrue(x < 5);
    assertEquals(x, p.aTextBlob.getXWorld(), 1e-9);
    assertEquals(x, p.g1BlobBottom.getXWorld(), 1e-9);
    assertEquals(p.getY(x), p.g1BlobSecantRef.getYWorld(), 1e-9);
    assertEquals((x + 11) / 2, p.dxBlob.getXWorld(), 1e-9);
    assertEquals(p.getY(x), p.dxBlob.getYWorld(), 1e-9);
  }

  @Test
  public void blobWithConstraint7IsNotMovedByItsDrag() {
    final Vector moved = new Vector();
    p.graph1.addBlobListener(new BlobAdapter() {
      public void blobMoved(BlobEvent e) {
        moved.addElement(e.getBlob());
      }
    });
    // The press lands 3 pixels left of and 7 below dxBlob. The expected events show that
    // g1BlobSecant moves and dxBlob never does.
    drag(p.dxBlob, -3, 7, 30, 30);
    assertTrue(moved.contains(p.g1BlobSecant));
    assertFalse(moved.contains(p.dxBlob));
  }
}
