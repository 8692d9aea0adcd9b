/*
 * Shows a calculator step panel as an applet or, through main, in its own window, with colors and
 * step numbers read from parameters. init reads each setting as a string, then jbInit puts the
 * step panel in a card layout, applies the parsed colors and shows the card for the first listed
 * step. Settings come from applet parameters, or from system properties when isStandalone is set,
 * which main does before calling init.
 */
package norbezo.awlcalc.mod1;

import norbezo.tools.IPColorManager;
import norbezo.tools.IPPanelHeavy;

import java.applet.Applet;
import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.NoSuchElementException;
import java.util.StringTokenizer;

public class MainWindow extends Applet {
  boolean isStandalone = false;
  String backString;
  String foreString;
  String textString;
  String textBackString;
  String highString;
  String shadString;
  String steps;
  BorderLayout borderLayout1 = new BorderLayout();
  IPPanelHeavy pnlMain = new IPPanelHeavy();
  int stepNo;
  int[] stepArray;
  int totalSteps = 3;
  PanelStep1 panelStep1 = new PanelStep1();
  CardLayout cardLayout1 = new CardLayout();
  Color highColor;
  Color shadColor;

  //Get a parameter value
  public String getParameter(String key, String def) {
    // When standalone, the key is looked up with System.getProperty; otherwise a missing applet
    // parameter (null) falls back to def.
    return isStandalone ? System.getProperty(key, def) :
      (getParameter(key) != null ? getParameter(key) : def);
  }

  //Construct the applet
  public MainWindow() {
  }

  //Initialize the applet
  public void init() {
    // Each read has its own try, so one failure leaves only that field null and the reads after it
    // still run.
    try {
      backString = getParameter("backColor", "110, 110, 110");
    } catch (Exception e) {
      e.printStackTrace();
    }
    try {
      foreString = getParameter("foreColor", "190, 190, 190");
    } catch (Exception e) {
      e.printStackTrace();
    }
    try {
      textString = getParameter("textColor", "210, 210, 210");
    } catch (Exception e) {
      e.printStackTrace();
    }
    try {
      textBackString = getParameter("textBackColor", "210, 210, 210");
    } catch (Exception e) {
      e.printStackTrace();
    }
    try {
      highString = getParameter("highColor", "90,  90,  90");
    } catch (Exception e) {
      e.printStackTrace();
    }
    try {
      shadString = getParameter("shadColor", "150, 150, 150");
    } catch (Exception e) {
      e.printStackTrace();
    }
    try {
      steps = getParameter("steps", "2, 3, 4");
    } catch (Exception e) {
      e.printStackTrace();
    }
    try {
      // jbInit needs all the strings read above, so it runs last; any exception it throws is
      // printed here.
      jbInit();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  //Component initialization
  private void jbInit() throws Exception {
    this.setLayout(borderLayout1);
    pnlMain.setLayout(cardLayout1);
    pnlMain.setDoubleBuffered(true);
    this.add(pnlMain, BorderLayout.CENTER);
    pnlMain.add(panelStep1, "panelStep1");

    IPColorManager cMgr = new IPColorManager();
    cMgr.setBackground(parseColor(backString));
    cMgr.setForeground(parseColor(foreString));
    cMgr.setColor("TextBackground", parseColor(textBackString));
    cMgr.setColor("TextColor", parseColor(textString));
    // The manager is given the colors before updateColors applies them to this applet.
    cMgr.updateColors(this);

    stepArray = parserIt(steps);
    pnlMain.setMinimumSize(new Dimension(813, 317));
    pnlMain.setPreferredSize(new Dimension(813, 317));

    panelStep1.highColor = parseColor(highString);
    panelStep1.darkColor = parseColor(shadString);
    // The card name joins the first step number to "panelStep", so steps "1, 2" shows the card
    // named "panelStep1".
    cardLayout1.show(pnlMain, "panelStep" + stepArray[0]);
  }

  //Get Applet information
  public String getAppletInfo() {
    return "Applet Information";
  }

  //Get parameter info
  public String[][] getParameterInfo() {
    return null;
  }

  //Main method
  public static void main(String[] args) {
    MainWindow applet = new MainWindow();
    applet.isStandalone = true;
    Frame frame = new Frame("Secant PQ");
    frame.addWindowListener(new WindowAdapter() {
      public void windowClosing(WindowEvent e) {
        System.exit(0);
      }
    });
    frame.add(applet, BorderLayout.CENTER);
    applet.init();
    applet.start();
    // addNotify creates the frame's peer, so getInsets returns real border sizes and the applet
    // area comes out at 813 by 317.
    frame.addNotify();
    Insets in = frame.getInsets();
    frame.setSize(813 + in.left + in.right, 317 + in.top + in.bottom);
    frame.setVisible(true);
  }

  //Parsing integer digits from string into integer array
  //separated by ", "
  int[] parserIt(String in) {
    // Both the comma and the space are delimiters, so "90,  90,  90" yields three tokens and the
    // runs of blanks produce no empty ones.
    StringTokenizer parser = new StringTokenizer(in, ", ");
    int[] retVal = new int[parser.countTokens()];
    int n = 0;
    try {
      while (parser.hasMoreTokens()) {
        String s = parser.nextToken();
        // "ALL" in any case is stored as -1; any other token must be an integer, or parseInt
        // throws NumberFormatException, which this catch does not handle.
        if (s.toUpperCase().compareTo("ALL") == 0)
          retVal[n] = -1;
        else
          retVal[n] = Integer.parseInt(s);
        n++;
      } //while
    } catch (NoSuchElementException e) {
    }
    return retVal;
  } //parserIt()

  Color parseColor(String colorName) {
    int[] c = parserIt(colorName);
    // Needs at least three tokens and values from 0 to 255; fewer tokens throw
    // ArrayIndexOutOfBoundsException, and values out of range make Color throw
    // IllegalArgumentException.
    return new Color(c[0], c[1], c[2]);
  }

} //class MainWindow
