/*
 * Tests that MainWindow takes its colours and step list from system properties: once through main
 * in a frame, and once through init with a malformed colour. The @After method clears every key,
 * so properties from one test do not reach the next.
 */
package norbezo.awlcalc.mod1;

import static org.junit.Assert.*;

import java.awt.Color;
import java.awt.Frame;
import java.awt.Insets;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import org.junit.After;
import org.junit.Test;

public class MainWindowTest {
  static final String[] KEYS = {"backColor", "foreColor", "textColor", "textBackColor", "shadColor", "steps"};

  @After
  public void clearProperties() {
    for (String key : KEYS) System.clearProperty(key);
  }

  @Test
  public void startGivesTheComponentsTheirColoursAndSteps() {
    System.setProperty("backColor", "10, 20, 30");
    System.setProperty("foreColor", "40,50,60");
    System.setProperty("textColor", "70, 80, 90");
    System.setProperty("textBackColor", "200, 210, 220");
    System.setProperty("steps", "all, 1");
    MainWindow.main(new String[0]);
    // The test assumes the frame opened by main is the last one in Frame.getFrames().
    Frame frame = Frame.getFrames()[Frame.getFrames().length - 1];
    MainWindow w = (MainWindow) frame.getComponent(0);
    try {
      // The step list "all, 1" is expected to become {-1, 1}.
      assertArrayEquals(new int[] {-1, 1}, w.stepArray);
      Insets in = frame.getInsets();
      // The frame's width is expected to be an 813-pixel content area plus the frame insets.
      assertEquals(813 + in.left + in.right, frame.getWidth());
      assertEquals(new Color(10, 20, 30), w.panelStep1.getBackground());
      assertEquals(new Color(40, 50, 60), w.panelStep1.graph1.getForeground());
      assertEquals(new Color(70, 80, 90), w.panelStep1.mabLabel3.getForeground());
      assertEquals(new Color(200, 210, 220), w.panelStep1.htmlPage1.getBackground());
      assertEquals(Color.black, w.panelStep1.htmlPage1.getForeground());
    } finally {
      frame.dispose();
    }
  }

  @Test
  public void shortColourIsPrintedAndInitGoesOn() {
    // A colour with only two parts is expected to raise an ArrayIndexOutOfBoundsException that
    // init prints to System.err rather than throws.
    System.setProperty("shadColor", "150, 150");
    PrintStream err = System.err;
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    // System.err is captured for the check, and it is restored in finally even if init fails.
    System.setErr(new PrintStream(out, true));
    MainWindow w = new MainWindow();
    w.isStandalone = true;
    try {
      w.init();
    } finally {
      System.setErr(err);
    }
    assertTrue(out.toString().contains("ArrayIndexOutOfBoundsException"));
    // Unset steps give the default {2, 3, 4}. The grey colours show that init went on past the bad
    // property.
    assertArrayEquals(new int[] {2, 3, 4}, w.stepArray);
    assertEquals(new Color(90, 90, 90), w.panelStep1.highColor);
    assertEquals(new Color(110, 110, 110), w.panelStep1.getBackground());
  }
}
