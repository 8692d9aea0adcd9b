/*
 * Draws an editable cubic on a graph and shows the slope of a secant through two points on it, P
 * and Q, together with the working behind that slope. The cubic passes through four draggable
 * control points with fixed x values 0, 4, 8 and 12. lineParamsCalc turns their y values into the
 * coefficients aValue to dValue, which getY and getDY then read. Every drag is handled in
 * graph1_blobMoved. Moving a control point rebuilds the coefficients first and then updates the
 * secant, the table values and the labels. Moving P or Q updates only the secant.
 */
package norbezo.awlcalc.mod1;

import borland.jbcl.layout.XYConstraints;
import borland.jbcl.layout.XYLayout;

import norbezo.graph2d.BlobAdapter;
import norbezo.graph2d.BlobEvent;
import norbezo.graph2d.FunctionData;
import norbezo.graph2d.IPBlobConnector;
import norbezo.graph2d.IPEqMarker;
import norbezo.graph2d.IPFunctionPlot;
import norbezo.graph2d.IPGraph2d;
import norbezo.graph2d.IPImageBlob;
import norbezo.graph2d.IPShapeBlob;
import norbezo.graph2d.IPTextBlob;
import norbezo.graph2d.PlotPoint;
import norbezo.parser.IPHtmlPanel;
import norbezo.tools.IPEqLabel;
import norbezo.tools.IPFont;
import norbezo.tools.IPImageLoader;
import norbezo.tools.IPLabel;
import norbezo.tools.IPPanelHeavy;
import norbezo.tools.IPScrollPane;
import norbezo.tools.IPTitledPanel;
import norbezo.tools.border.EtchedBorder;
import norbezo.tools.border.ThinBevelBorder;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.DecimalFormat;

/**
 * The panel has three parts: HTML instructions on the left, the secant-equation labels on the
 * right and the graph in the centre.
 */
public class PanelStep1 extends IPPanelHeavy {
  BorderLayout borderLayout1 = new BorderLayout();
  IPPanelHeavy pnlInstructions = new IPPanelHeavy();
  IPPanelHeavy pnlControls = new IPPanelHeavy();
  IPPanelHeavy pnlGraph = new IPPanelHeavy();
  IPGraph2d graph1 = new IPGraph2d();

  /**
   * The x positions are fixed and must all differ, because lineParamsCalc divides by their
   * pairwise differences. The entries of yValue are overwritten while the control blobs are
   * dragged.
   */
  double xValue[] = { 0.0,4.0,8.0,12.0 };
  double yValue[] = {12.0,5.0,6.0,12.0};
  /**
   * These are the coefficients of y = a x^3 + b x^2 + c x + d. They are shared by every evaluation
   * of the curve, so they must be current before getY or getDY is called.
   */
  double aValue,bValue,cValue,dValue;
  double totalAverage;
  double curAverage = 0.0;
  IPFunctionPlot g1Func1 = new IPFunctionPlot();

  private DecimalFormat form = new DecimalFormat("##0.##");
  private DecimalFormat form1 = new DecimalFormat("##0.#");
  private DecimalFormat form2 = new DecimalFormat("###0.###");

  ThinBevelBorder thinBevelBorder1 = new ThinBevelBorder();

  /**
   * The plot asks this callback for curve heights, and function type 0 gets getY(x). The dataDy
   * and dataCurAverage callbacks below follow the same pattern for the derivative and for the
   * current average.
   */
  FunctionData dataY = new YFunctionData();
  class YFunctionData extends FunctionData {
    public void getDomain(int functionType, PlotPoint plotPoint) {
    }

    /**
     * Only function type 0 fills plotPoint.y and returns 0. Any other type returns 2 and leaves
     * the point untouched.
     */
    public int getDataValue(int functionType, double x, PlotPoint plotPoint, IPFunctionPlot iPFunctionPlot1) {
      if (functionType == 0) {
        plotPoint.y = getY(x);
        return 0;
      }
      else
        return 2;
    }
  }

  FunctionData dataDy = new DyFunctionData();
  class DyFunctionData extends FunctionData {
    public void getDomain(int functionType, PlotPoint plotPoint) {
    }

    public int getDataValue(int functionType, double x, PlotPoint plotPoint, IPFunctionPlot iPFunctionPlot1) {
      if (functionType == 0) {
        plotPoint.y = getDY(x);
        return 0;
      }
      else
        return 2;
    }
  }

  /**
   * getCurAverage ignores x, so a plot fed by this callback is a horizontal line at the current
   * mean value.
   */
  FunctionData dataCurAverage = new CurAverageFunctionData();
  class CurAverageFunctionData extends FunctionData {
    public void getDomain(int functionType, PlotPoint plotPoint) {
    }

    public int getDataValue(int functionType, double x, PlotPoint plotPoint, IPFunctionPlot iPFunctionPlot1) {
      if (functionType == 0) {
        plotPoint.y = getCurAverage(x);
        return 0;
      }
      else
        return 2;
    }
  }

  IPImageBlob g1Blob1 = new IPImageBlob();
  IPImageBlob g1Blob2 = new IPImageBlob();
  IPImageBlob g1Blob3 = new IPImageBlob();
  IPImageBlob g1Blob4 = new IPImageBlob();
  IPImageBlob g1BlobBottom = new IPImageBlob();
  IPShapeBlob g1BlobFunc = new IPShapeBlob();
  EtchedBorder etchedBorder = new EtchedBorder();
  /**
   * There are numYEntries labels for x and for y, plus a cached y value for each integer x from 0
   * to numYEntries - 1.
   */
  IPLabel xEntry[], yEntry[];
  double yEntryValue[];
  /**
   * The value 13 covers the integer x values 0 to 12, which matches the axis maximum of 12.
   */
  static final int numYEntries = 13;
  Color highColor;
  Color darkColor;
  IPImageBlob g1BlobSecant = new IPImageBlob();
  IPBlobConnector g1BlobConnectorSecant = new IPBlobConnector();
  /**
   * secantValue holds the slope of line PQ. When P and Q coincide it holds the derivative at P
   * instead.
   */
  double secantValue = 0;
  IPShapeBlob g1BlobSecantRef = new IPShapeBlob();
  IPBlobConnector g1BlobConnectorSecantRef1 = new IPBlobConnector();
  IPBlobConnector g1BlobConnectorSecantRef2 = new IPBlobConnector();
  BorderLayout borderLayout4 = new BorderLayout();
  /**
   * Field initializers run in textual order, so xValue must stay declared above this line. With
   * the values shown it gives 4 + (8 - 4) / 2 = 6, the starting x of P.
   */
  double initXPos = xValue[1]+(xValue[2]-xValue[1])/2;
  /**
   * This is the starting x of Q, the secant blob.
   */
  double initSecantPos = 11;
  XYLayout xYLayout1 = new XYLayout();
  IPEqLabel mabLabel = new IPEqLabel();
  IPEqLabel mabLabel1 = new IPEqLabel();
  IPEqLabel mabLabel2 = new IPEqLabel();
  IPEqLabel mabLabel3 = new IPEqLabel();

  /**
   * This is the intercept of the secant y = secantValue * x + secant_b, which is the line's value
   * at x = 0.
   */
  double secant_b = 0;
  IPShapeBlob secantX1Blob = new IPShapeBlob();
  IPShapeBlob secantX2Blob = new IPShapeBlob();
  IPTextBlob aTextBlob = new IPTextBlob();
  IPTextBlob bTextBlob = new IPTextBlob();

  Image image_dx,image_dy;
  IPImageBlob dyBlob = new IPImageBlob();
  IPImageBlob dxBlob = new IPImageBlob();
  IPTitledPanel iPTitledPanel1 = new IPTitledPanel();
  IPHtmlPanel htmlPage1 = new IPHtmlPanel();
  IPScrollPane scrollPane = new IPScrollPane();
  CardLayout cardLayout1 = new CardLayout();
  IPEqMarker mrkXTitle = new IPEqMarker();
  IPEqMarker mrkYTitle = new IPEqMarker();

  /**
   * Any exception thrown by jbInit is printed and swallowed, which can leave the panel only partly
   * built.
   */
  public PanelStep1() {
    try {
      jbInit();
    }
    catch(Exception e) {
      e.printStackTrace();
    }
  }
  /**
   * Loads the dx and dy arrow images, configures the graph and every blob, then lays the graph out
   * with the labels and the HTML page. Finally it computes the starting curve and secant.
   */
  void jbInit() throws Exception {
    image_dx = IPImageLoader.loadFromResource("images/dx.gif","norbezo.awlcalc.mod1.MainWindow");
    image_dy = IPImageLoader.loadFromResource("images/dy.gif","norbezo.awlcalc.mod1.MainWindow");
    pnlInstructions.setMinimumSize(new Dimension(180, 317));
    pnlInstructions.setPreferredSize(new Dimension(180, 317));
    pnlInstructions.setMargins(new Insets(4, 4, 4, 4));
    pnlControls.setDoubleBuffered(true);
    pnlControls.setMargins(new Insets(5, 0, 0, 0));
    pnlControls.setMinimumSize(new Dimension(80, 10));
    pnlControls.setPreferredSize(new Dimension(160, 10));
    pnlControls.setLayout(xYLayout1);
    mrkXTitle.setText("x~");
    mrkXTitle.setTextPosition(35);
    mrkXTitle.setXPos(5.8);
    mrkXTitle.setYPos( -1.0);
    mrkXTitle.setColor(Color.white);
    mrkXTitle.setGraph(graph1);
    mrkXTitle.setFont(IPFont.getFont("TimesRoman", Font.PLAIN, 14));
    mrkXTitle.setItalicVariables(true);
    mrkYTitle.setText("y~");
    mrkYTitle.setTextPosition(18);
    mrkYTitle.setXPos( -1.0);
    mrkYTitle.setYPos(5.7);
    mrkYTitle.setColor(Color.white);
    mrkYTitle.setGraph(graph1);
    mrkYTitle.setFont(IPFont.getFont("TimesRoman", Font.PLAIN, 14));
    mrkYTitle.setItalicVariables(true);
    graph1.setXAxisLabelSpacing(4);
    graph1.setXAxisMaximum(12.0);
    graph1.setXAxisTitle("x");
    graph1.setXAxisTickSpacing(1.0);
    graph1.setXAxisTitleAlignment(34);
    graph1.setYAxisLabelSpacing(4);
    graph1.setYAxisMaximum(12.0);
    graph1.setYAxisTitle("y");
    graph1.setYAxisTickSpacing(1.0);
    graph1.setYAxisTitleAlignment(34);
    graph1.setPlotMargins(new Insets(25, 40, 35, 25));
    graph1.addBlobListener(new BlobAdapter() {
      public void blobMoved(BlobEvent e) {
        graph1_blobMoved(e);
      }
    });
    g1Func1.setData(dataY);
    g1Func1.setFunctionType(0);
    g1Func1.setGraph(graph1);
    g1Func1.setColor(Color.yellow);
    g1Blob1.setConstraint(6);
    g1Blob1.setGraph(graph1);
    g1Blob1.setGroup(10);
    g1Blob2.setImageName("redbead");
    g1Blob2.setConstraint(6);
    g1Blob2.setGraph(graph1);
    g1Blob2.setGroup(20);
    g1Blob3.setImageName("redbead");
    g1Blob3.setConstraint(6);
    g1Blob3.setGraph(graph1);
    g1Blob3.setGroup(30);
    g1Blob4.setImageName("redbead");
    g1Blob4.setConstraint(6);
    g1Blob4.setGraph(graph1);
    g1Blob4.setGroup(40);
    g1BlobBottom.setConstraint(2);
    g1BlobBottom.setGraph(graph1);
    g1BlobBottom.setGroup(50);
    g1BlobFunc.setForeground(Color.red);
    g1BlobFunc.setShape(5);
    g1BlobFunc.setConstraint(5);
    g1BlobFunc.setVLineVisible(true);
    g1BlobFunc.setGraph(graph1);
    g1BlobFunc.setConstrainedPlot(g1Func1);
    g1BlobFunc.setGroup(50);
    g1BlobFunc.setTLineColor(Color.magenta);
    g1BlobBottom.setImageName("reddiamond");
    g1Blob1.setImageName("redbead");
    pnlGraph.setLayout(borderLayout4);
    pnlInstructions.setLayout(cardLayout1);
    this.setFont(IPFont.getFont("TimesRoman", Font.PLAIN, 14));
    pnlInstructions.setMargins(new Insets(4, 4, 4, 4));
    this.setLayout(borderLayout1);
    g1BlobSecant.setImageName("reddiamond");
    g1BlobSecant.setConstraint(5);
    g1BlobConnectorSecant.setBlob2(secantX2Blob);
    g1BlobConnectorSecantRef1.setBlob2(g1BlobFunc);
    g1BlobConnectorSecantRef2.setBlob2(g1BlobSecant);
    g1BlobSecantRef.setShape(5);
    secantX1Blob.setShape(0);
    secantX1Blob.setConstraint(4);
    secantX2Blob.setShape(0);
    aTextBlob.setConstraint(5);
    aTextBlob.setText("P");
    bTextBlob.setText("Q");
    bTextBlob.setConstraint(5);
    dyBlob.setImage(image_dy);
    dxBlob.setImage(image_dx);
    mabLabel.setFont(IPFont.getFont("TimesRoman", Font.PLAIN, 14));
    mabLabel.setItalicVariables(true);
    iPTitledPanel1.setTitle("Secant PQ");
    mabLabel1.setItalicVariables(true);
    mabLabel1.setFont(IPFont.getFont("TimesRoman", Font.PLAIN, 14));
    mabLabel2.setFont(IPFont.getFont("TimesRoman", Font.PLAIN, 14));
    mabLabel3.setFont(IPFont.getFont("TimesRoman", Font.PLAIN, 14));
    this.add(pnlInstructions, BorderLayout.WEST);
    pnlInstructions.add(scrollPane, "scrollPane");
    scrollPane.add(htmlPage1, null);
    this.add(pnlControls, BorderLayout.EAST);
    pnlControls.add(mabLabel, new XYConstraints(9, 37, -1, -1));
    pnlControls.add(mabLabel1, new XYConstraints(38, 82, 129, -1));
    pnlControls.add(mabLabel2, new XYConstraints(38, 127, 129, -1));
    pnlControls.add(mabLabel3, new XYConstraints(38, 172, 129, -1));
    pnlControls.add(iPTitledPanel1, new XYConstraints( -1, 13, 155, 188));
    this.add(pnlGraph, BorderLayout.CENTER);
    pnlGraph.add(graph1, BorderLayout.CENTER);

    // The coefficients must exist before anything below evaluates getY. initBlobsPos places P and
    // Q, and secantValueCalc later reads their positions.
    lineParamsCalc();
    initBlobsPos();

    Insets entryMargins = new Insets(0, 0, 0, 3);
    thinBevelBorder1.setHighlight(highColor);
    thinBevelBorder1.setShadow(darkColor);
    xEntry = new IPLabel[numYEntries];
    yEntry = new IPLabel[numYEntries];
    yEntryValue = new double[numYEntries];
    graph1.setYAxisShowTitle(false);
    graph1.setXAxisShowTitle(false);
    graph1.setFont(IPFont.getFont("TimesRoman", Font.PLAIN, 13));
    scrollPane.setBorder(thinBevelBorder1);
    htmlPage1.setFont(IPFont.getFont("TimesRoman", Font.PLAIN, 13));
    htmlPage1.setFileBase(this);
    htmlPage1.setFileName("html/page1.html");
    htmlPage1.setImagePath("html");
    htmlPage1.setPreferredWidth(180);
    htmlPage1.setBounds(new Rectangle(0, 0, 1, 1));
    htmlPage1.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        htmlPage1_actionPerformed(e);
      }
    });
    iPTitledPanel1.setFont(IPFont.getFont("TimesRoman", Font.PLAIN, 14));
    secantX1Blob.setKeepInPlotArea(false);
    iPTitledPanel1.setBorder(etchedBorder);
    dxBlob.setConstraint(7);
    dxBlob.setOrigin(new Point(10, -2));
    dxBlob.setGraph(graph1);
    dxBlob.setGroup(60);
    graph1.setMinimumSize(new Dimension(200, 200));
    g1BlobBottom.setVisible(false);
    dyBlob.setEnabled(false);
    dyBlob.setOrigin(new Point( -2, 10));
    dyBlob.setGraph(graph1);
    dyBlob.setGroup(60);
    bTextBlob.setEnabled(false);
    bTextBlob.setOrigin(new Point(3, 19));
    bTextBlob.setGraph(graph1);
    bTextBlob.setGroup(60);
    bTextBlob.setConstrainedPlot(g1Func1);
    aTextBlob.setEnabled(false);
    aTextBlob.setOrigin(new Point(0, 14));
    aTextBlob.setGraph(graph1);
    aTextBlob.setGroup(50);
    aTextBlob.setConstrainedPlot(g1Func1);
    aTextBlob.setTestProp("");
    secantX2Blob.setConstraint(3);
    secantX2Blob.setKeepInPlotArea(false);
    secantX2Blob.setXWorld(12.0);
    secantX2Blob.setGraph(graph1);
    secantX1Blob.setGraph(graph1);
    mabLabel3.setText("=~***********");
    mabLabel2.setText("=~11.22  over 0.999");
    mabLabel1.setText("=~{f(11.11)-f(1.11)}  over 0.5");
    mabLabel.setText("m_PQ ~=~{f(a+h)-f(a)}  over  h");
    g1BlobFunc.setTLineVisible(true);
    g1BlobSecantRef.setGraph(graph1);
    g1BlobConnectorSecantRef1.setBlob1(g1BlobSecantRef);
    g1BlobConnectorSecantRef1.setGraph(graph1);
    g1BlobConnectorSecantRef2.setBlob1(g1BlobSecantRef);
    g1BlobConnectorSecantRef2.setGraph(graph1);
    g1BlobConnectorSecant.setLineColor(Color.green);
    g1BlobConnectorSecant.setBlob1(secantX1Blob);
    g1BlobConnectorSecant.setGraph(graph1);
    g1BlobSecant.setGraph(graph1);
    g1BlobSecant.setGroup(60);
    g1BlobSecant.setTLineColor(Color.magenta);
    g1BlobSecant.setConstrainedPlot(g1Func1);

    pnlGraph.setDoubleBuffered(true);

    // The label arrays have to be filled here, because updateTableEntryValue writes into every
    // entry.
    for (int k = 0; k < numYEntries; k++) {
      xEntry[k] = new IPLabel();
      xEntry[k].setAlignment(19);
      xEntry[k].setText(Integer.toString(k));
      xEntry[k].setBorder(thinBevelBorder1);
      xEntry[k].setMargins(entryMargins);
      yEntry[k] = new IPLabel();
      yEntry[k].setAlignment(19);
      yEntry[k].setText(Integer.toString(k));
      yEntry[k].setBorder(thinBevelBorder1);
      yEntry[k].setMargins(entryMargins);
    }

    updateTableEntryValue();
    updateEqLabel();

    // This runs after initBlobsPos so that it reads P at 6 and Q at 11. It also overwrites the
    // placeholder label texts set above.
    secantValueCalc();
    initFields();
    // The reference blob marks the right-angle corner (Q.x, f(P.x)) of the rise-over-run triangle.
    // Its two connectors run from it to P and to Q.
    g1BlobSecantRef.setXWorld(initSecantPos);
    g1BlobSecantRef.setYWorld(getY(initXPos));
    dyBlob.setXWorld(initSecantPos);
    // The dy image sits halfway up the vertical leg at Q.x, and the dx image sits halfway along
    // the horizontal leg at P's height.
    double dyPos = getY(initSecantPos) + (getY(initXPos) - getY(initSecantPos)) / 2;
    dyBlob.setYWorld(dyPos);
    dxBlob.setXWorld(initXPos + (initSecantPos - initXPos) / 2);
    dxBlob.setYWorld(getY(initXPos));
  }

  /**
   * Builds the cubic through the four control points in Lagrange form. Each a_i is y_i divided by
   * the product of (x_i - x_j) over the other three points. Expanding the products gives x^3 = sum
   * of a_i, x^2 = minus the sum of a_i times the other three x values, and so on. With y = 12, 5,
   * 6, 12 the result is a = -1/128, b = 0.34375, c = -3 and d = 12, so f(4) = -0.5 + 5.5 - 12 + 12
   * = 5.
   */
  void lineParamsCalc() {
    double x1 = xValue[0];
    double x2 = xValue[1];
    double x3 = xValue[2];
    double x4 = xValue[3];
    double a1 = yValue[0] / ((x1 - x2) * (x1 - x3) * (x1 - x4));
    double a2 = yValue[1] / ((x2 - x1) * (x2 - x3) * (x2 - x4));
    double a3 = yValue[2] / ((x3 - x1) * (x3 - x2) * (x3 - x4));
    double a4 = yValue[3] / ((x4 - x1) * (x4 - x2) * (x4 - x3));

    aValue = a1 + a2 + a3 + a4;
    bValue = -((x2 + x3 + x4) * a1 + (x1 + x3 + x4) * a2 + (x1 + x2 + x4) * a3 + (x1 + x2 + x3) * a4);
    cValue = (x2 * x3 + x2 * x4 + x3 * x4) * a1 + (x1 * x3 + x1 * x4 + x3 * x4) * a2 + (x1 * x2 + x1 * x4 + x2 * x4) * a3 + (x1 * x2 + x1 * x3 + x2 * x3) * a4;
    dValue = -(x2 * x3 * x4 * a1 + x1 * x3 * x4 * a2 + x1 * x2 * x4 * a3 + x1 * x2 * x3 * a4);
    // The mean over the full axis range [0, 12] comes to 7.125 for the starting curve. curAverage
    // uses the bottom blob's current x as its upper limit.
    totalAverage = averageCalc(0, 12);
    curAverage = averageCalc(0, g1BlobBottom.getXWorld());
  }

  /**
   * Caches f(k) for each integer k and shows it to two decimals. With the starting curve, entry 4
   * shows 5.
   */
  void updateTableEntryValue() {
    for (int k = 0; k < numYEntries; k++) {
      yEntryValue[k] = getY(k);
      yEntry[k].setText(form.format(yEntryValue[k]));
    }
  }

  /**
   * Builds the curve's equation text. A negative coefficient already carries a minus sign from the
   * formatter, so "+" is added only when the coefficient is zero or positive. The starting curve
   * gives y`=`-0.008x^3+0.34x^2-3x+12.
   */
  void updateEqLabel() {
    String eq = "y`=`"+form2.format(aValue);
    eq=eq+"x^3";
    if(bValue<0)
      eq=eq+form.format(bValue);
    else
      eq=eq+"+"+form.format(bValue);
    eq=eq+"x^2";
    if(cValue<0)
      eq=eq+form.format(cValue);
    else
      eq=eq+"+"+form.format(cValue);
    eq=eq+"x";
    if(dValue<0)
      eq=eq+form.format(dValue);
    else
      eq=eq+"+"+form.format(dValue);
  }

  /**
   * Puts the four control blobs on the data points, P at x = 6 and Q at x = 11. The text labels P
   * and Q start at those same x values.
   */
  void initBlobsPos() {
    g1Blob1.setYWorld(yValue[0]);
    g1Blob2.setYWorld(yValue[1]);
    g1Blob3.setYWorld(yValue[2]);
    g1Blob4.setYWorld(yValue[3]);
    g1Blob1.setXWorld(xValue[0]);
    g1Blob2.setXWorld(xValue[1]);
    g1Blob3.setXWorld(xValue[2]);
    g1Blob4.setXWorld(xValue[3]);
    g1BlobSecant.setXWorld(initSecantPos);
    g1BlobBottom.setXWorld(initXPos);
    g1BlobFunc.setXWorld(initXPos);
    aTextBlob.setXWorld(initXPos);
    bTextBlob.setXWorld(g1BlobSecant.getXWorld());
  }

  /**
   * Computes the slope of PQ from the current blob positions and then moves the secant line. With
   * P at 6 and Q at 11 on the starting curve: f(6) = 4.6875, f(11) = 10.1953125, slope = 5.5078125
   * / 5 = 1.1015625, intercept = 4.6875 - 6.609375 = -1.921875.
   */
  void secantValueCalc() {
    double x1 = g1BlobFunc.getXWorld();
    double x2 = g1BlobSecant.getXWorld();

    // When Q is within 1e-10 of P, the difference quotient would divide by almost zero. The
    // derivative at P is used instead, and the result label shows a question mark.
    if(Math.abs(x2-x1)<1e-10) { // derivative
      secantValue = getDY(x1);
      updatesecantEqs(x1,x2,getY(x1),getY(x2),true);
    } else {
      secantValue = (getY(x2)-getY(x1))/(x2-x1);
      updatesecantEqs(x1,x2,getY(x1),getY(x2),false);
    }
    // Every case, the derivative one included, passes the line through P.
    secant_b = getY(x1)-secantValue*x1; // y=ax+b  -> a*x1+b=y -> b = y-a*x1
    updateSecantLine();
  }

  /**
   * Stretches the drawn secant across the axis range by setting its end blobs to the line's
   * heights at x = 0 and x = 12. It also recentres the dx and dy markers on the triangle's legs.
   */
  void updateSecantLine() {
    secantX1Blob.setYWorld(secant_b);
    secantX2Blob.setYWorld(secantValue*12 + secant_b);
    double dyPos = g1BlobSecant.getYWorld() + (g1BlobFunc.getYWorld() - g1BlobSecant.getYWorld()) / 2;
    dyBlob.setYWorld(dyPos);
    dxBlob.setXWorld(g1BlobFunc.getXWorld() + (g1BlobSecant.getXWorld() - g1BlobFunc.getXWorld()) / 2);
    dxBlob.setYWorld(g1BlobFunc.getYWorld());
  }

  /**
   * Fills the three working lines: f(Q) - f(P) over h, then the numeric version, then the slope. x
   * values and h are shown to one decimal and y values to three.
   */
  void updatesecantEqs(double x1,double x2,double y1,double y2,boolean zeroFlag) {
    String eq = "=~{f("+form1.format(x2)+")-f("+form1.format(x1)+")} over "+form1.format(x2-x1);
    mabLabel1.setText(eq);
    eq = "=~{"+form2.format(y2)+"-"+form2.format(y1)+"} over "+form1.format(x2-x1);
    mabLabel2.setText(eq);
    if(zeroFlag)
      mabLabel3.setText("=~?");
    else
      mabLabel3.setText("=~"+form2.format(secantValue));
  }

  /**
   * Moves the triangle corner to (Q.x, f(P.x)). Because it calls getY, the corner follows the
   * curve when the control points change the coefficients.
   */
  void updateSecantBlob() {
    g1BlobSecantRef.setXWorld(g1BlobSecant.getXWorld());
    g1BlobSecantRef.setYWorld(getY(g1BlobFunc.getXWorld()));
  }

  void initFields() {
  }

  /**
   * Stores the dragged control point's new height, rebuilds the coefficients and redraws the
   * graph. Everything that depends on getY has to run after this.
   */
  void updateFunctionCurves(int idx,double yw) {
    yValue[idx] = yw;
    lineParamsCalc();
    graph1.redraw();
  }

  void updateFields() {
  }

  // mean value of F over [a,b]
  double averageCalc(double a,double b) {
    // This is the integral of the cubic over [a, b] divided by b - a. For [0, 12] on the starting
    // curve: (-40.5 + 198 - 216 + 144) / 12 = 85.5 / 12 = 7.125. When b equals a the double
    // division is 0/0 and gives NaN.
    return ((aValue/4*(Math.pow(b,4)-Math.pow(a,4)) + bValue/3*(Math.pow(b,3)-Math.pow(a,3)) + cValue/2*(Math.pow(b,2)-Math.pow(a,2)) + dValue*(b-a))/(b-a));
  }


  //F(x)=ax^3+bx^2+cx+d
  //dF(x)/dx=3ax^2+2bx+c

  public double getY(double x) {
    return aValue*Math.pow(x,3)+bValue*Math.pow(x,2)+cValue*x+dValue;
  }

  public double getDY(double x) {
    // The derivative 3a x^2 + 2b x + c is used for the slope when P and Q coincide. At x = 6 on
    // the starting curve it gives -0.84375 + 4.125 - 3 = 0.28125.
    return 3*aValue*Math.pow(x,2 )+2*bValue*x+cValue;
  }

  /**
   * x is ignored, so that a plot callback gets a constant line.
   */
  public double getTotalAverage(double x) {
    return totalAverage;
  }

  public double getCurAverage(double x) {
    return curAverage;
  }


  /**
   * Routes each drag by the blob that moved. The four control blobs share one sequence: store the
   * new y, rebuild the coefficients, recompute the secant, refresh the table, the equation and the
   * triangle corner. The bottom blob only changes curAverage. P and Q only recompute the secant.
   */
  void graph1_blobMoved(BlobEvent e) {
    double yPos = e.getBlob().getYWorld();
    if (e.getBlob() == g1Blob1) {
      updateFunctionCurves(0,yPos);
      secantValueCalc();
      updateTableEntryValue();
      updateEqLabel();
      updateFields();
      updateSecantBlob();
    }
    else if(e.getBlob() == g1Blob2) {
      updateFunctionCurves(1,yPos);
      secantValueCalc();
      updateTableEntryValue();
      updateEqLabel();
      updateFields();
      updateSecantBlob();
    }
    else if(e.getBlob() == g1Blob3) {
      updateFunctionCurves(2,yPos);
      secantValueCalc();
      updateTableEntryValue();
      updateEqLabel();
      updateFields();
      updateSecantBlob();
    }
    else if(e.getBlob() == g1Blob4) {
      updateFunctionCurves(3,yPos);
      secantValueCalc();
      updateTableEntryValue();
      updateEqLabel();
      updateFields();
      updateSecantBlob();
    }
    else if(e.getBlob() == g1BlobBottom) {
      double xPos = g1BlobBottom.getXWorld();
      curAverage = averageCalc(0,xPos);
      updateSecantBlob();
      updateFields();
    }
    else if(e.getBlob() == g1BlobFunc || e.getBlob() == g1BlobSecant) {
      // Q snaps to the nearest tenth, so h in the labels is a whole number of tenths. For example,
      // 7.46 becomes 0.1 * round(74.6) = 0.1 * 75.
      if(e.getBlob() == g1BlobSecant) {
        // Round to 1/10:
        double xPos = g1BlobSecant.getXWorld();
        xPos = 0.1 * Math.round(xPos*10);
        g1BlobSecant.setXWorld(xPos);
      }
      // The snap has to happen before the slope is recomputed, so that the slope uses Q's snapped
      // position.
      secantValueCalc();
      updateSecantBlob();
      updateFields();
    }
  }

  /**
   * The link's action command is parsed as an integer and the result is discarded. A command that
   * is not a number throws NumberFormatException.
   */
  void htmlPage1_actionPerformed(ActionEvent e) {
    String cmd = e.getActionCommand();
    Integer.parseInt(cmd);
  }
}
