package norbezo.formedit;

import norbezo.tools.IPComponent;

import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import java.util.Vector;

/**
 * Lays out and draws an equation in calculator style: "~" is a space, "`" a thin space, "{...}" a
 * group, "a over b" a fraction, "x^3" and "m_PQ" a superscript and a subscript of the next element.
 * A word is a run of letters, a number, or one other character; blanks only separate words.
 */
public class IPEqText {
  static final Graphics MEASURE = new BufferedImage(1, 1, BufferedImage.TYPE_INT_RGB).getGraphics();
  Font font = new Font("Serif", Font.PLAIN, 12);
  String text = "";
  boolean italicVariables;
  Vector items = new Vector();
  int pos;

  public void setFont(Font font) {
    if (font != null) this.font = font;
  }

  public void setText(String text) {
    this.text = text;
    pos = 0;
    items = parseGroup();
  }

  public String getText() {
    return text;
  }

  public String toString() {
    return text;
  }

  public boolean isItalicVariables() {
    return italicVariables;
  }

  public void setItalicVariables(boolean italicVariables) {
    this.italicVariables = italicVariables;
  }

  public int getWidth() {
    return layout(items, font, null, 0, 0)[0];
  }

  public int getHeight() {
    int[] box = layout(items, font, null, 0, 0);
    return box[1] + box[2];
  }

  /**
   * Draws the equation with its box placed in rect by the alignment code.
   */
  public void draw(Graphics g, Rectangle rect, int alignment) {
    int[] box = layout(items, font, null, 0, 0);
    Point p = IPComponent.alignBox(rect, box[0], box[1] + box[2], alignment);
    Font oldFont = g.getFont();
    layout(items, font, g, p.x, p.y + box[1]);
    g.setFont(oldFont);
  }

  static boolean isNumber(char c) {
    return Character.isDigit(c) || c == '.';
  }

  String nextWord() {
    while (pos < text.length() && Character.isWhitespace(text.charAt(pos))) pos++;
    if (pos >= text.length()) return null;
    int start = pos;
    char c = text.charAt(pos++);
    if (Character.isLetter(c))
      while (pos < text.length() && Character.isLetter(text.charAt(pos))) pos++;
    else if (isNumber(c))
      while (pos < text.length() && isNumber(text.charAt(pos))) pos++;
    return text.substring(start, pos);
  }

  // Elements up to the closing brace: words, groups (Vector) and {"over", num, den}, {"^", e}, {"_", e}.
  Vector parseGroup() {
    Vector row = new Vector();
    for (String w = nextWord(); w != null && !w.equals("}"); w = nextWord()) {
      if (w.equals("over") && !row.isEmpty())
        row.addElement(new Object[] {w, row.remove(row.size() - 1), parseElement()});
      else if (w.equals("^") || w.equals("_"))
        row.addElement(new Object[] {w, parseElement()});
      else
        row.addElement(w.equals("{") ? parseGroup() : w);
    }
    return row;
  }

  Object parseElement() {
    String w = nextWord();
    return w == null ? "" : w.equals("{") ? parseGroup() : w;
  }

  /**
   * The box {width, ascent, descent} of an element; it is drawn with its baseline at x, y when g is
   * not null.
   */
  int[] layout(Object element, Font f, Graphics g, int x, int y) {
    FontMetrics fm = MEASURE.getFontMetrics(f);
    int[] box = {0, fm.getAscent(), fm.getDescent()};
    if (element instanceof Vector) {
      Vector row = (Vector) element;
      for (int i = 0; i < row.size(); i++) {
        int[] b = layout(row.elementAt(i), f, g, x + box[0], y);
        box[0] += b[0];
        box[1] = Math.max(box[1], b[1]);
        box[2] = Math.max(box[2], b[2]);
      }
    } else if (element instanceof Object[]) {
      Object[] e = (Object[]) element;
      if (e[0].equals("over")) {
        int[] num = layout(e[1], f, null, 0, 0), den = layout(e[2], f, null, 0, 0);
        int axis = fm.getAscent() / 3;
        box[0] = Math.max(num[0], den[0]);
        box[1] = axis + 2 + num[1] + num[2];
        box[2] = 2 - axis + den[1] + den[2];
        if (g != null) {
          layout(e[1], f, g, x + (box[0] - num[0]) / 2, y - axis - 2 - num[2]);
          layout(e[2], f, g, x + (box[0] - den[0]) / 2, y - axis + 2 + den[1]);
          g.drawLine(x, y - axis, x + box[0] - 1, y - axis);
        }
      } else {
        int shift = e[0].equals("^") ? -fm.getAscent() / 2 : fm.getAscent() / 3;
        int[] b = layout(e[1], f.deriveFont(f.getSize2D() * 0.7f), g, x, y + shift);
        box[0] = b[0];
        box[1] = Math.max(box[1], b[1] - shift);
        box[2] = Math.max(box[2], b[2] + shift);
      }
    } else {
      String w = (String) element;
      if (w.equals("~") || w.equals("`")) {
        box[0] = w.equals("~") ? fm.charWidth(' ') : fm.charWidth(' ') / 4;
      } else if (w.length() > 0) {
        Font wf = italicVariables && Character.isLetter(w.charAt(0)) ? f.deriveFont(f.getStyle() | Font.ITALIC) : f;
        box[0] = MEASURE.getFontMetrics(wf).stringWidth(w);
        if (g != null) {
          g.setFont(wf);
          g.drawString(w, x, y);
        }
      }
    }
    return box;
  }
}
