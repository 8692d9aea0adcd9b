/*
 * Parses a page into a flat list of items: words and images, each with its bold/italic style, link
 * target and whether a blank came before it, plus break and paragraph markers kept in the style
 * field. layoutPage wraps the items to the content width and skips the work while the width is
 * unchanged. endLine sets each finished line's y, and painting and click handling both run
 * layoutPage first and then shift item bounds by the insets.
 */
package norbezo.parser;

import norbezo.tools.IPComponent;
import norbezo.tools.IPImageLoader;

import java.awt.AWTEvent;
import java.awt.AWTEventMulticaster;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.io.InputStream;
import java.util.StringTokenizer;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Shows a page of simple HTML: paragraphs, line breaks, bold, italic, links and images. Words wrap at
 * blanks to the width; a click on a link reports its href as the action command.
 */
public class IPHtmlPanel extends IPComponent {
  /**
   * These values are negative, so the markers can share the style field with Font styles, which
   * are never negative.
   */
  static final int LINE_BREAK = -1, PARAGRAPH = -2;

  class Item {
    String text, src, href;
    Image image;
    int style;
    boolean space;
    Rectangle bounds;

    Dimension getSize() {
      if (src != null) {
        // The image is loaded on the first measurement and kept; imagePath, when set, is a folder
        // prefix for src.
        if (image == null)
          image = IPImageLoader.loadFromResource(imagePath == null ? src : imagePath + "/" + src, fileBase.getClass().getName());
        return image == null ? new Dimension() : new Dimension(image.getWidth(null), image.getHeight(null));
      }
      // deriveFont with an int sets the style, so bold and italic words are measured in their own
      // face.
      FontMetrics fm = getFontMetrics(getFont().deriveFont(style));
      return new Dimension(fm.stringWidth(text), fm.getHeight());
    }
  }

  Object fileBase = this;
  String imagePath;
  int preferredWidth = 100;
  Vector items = new Vector();
  int layoutWidth = -1, pageHeight;
  /**
   * Layout cursor shared by layoutPage and endLine: pen position, tallest item on the current
   * line, and index of the line's first item.
   */
  int x, y, lineHeight, lineStart;
  ActionListener actionListener;

  public IPHtmlPanel() {
    setMargins(new Insets(4, 4, 4, 4));
    enableEvents(AWTEvent.MOUSE_EVENT_MASK);
  }

  /**
   * The page and its images are resources relative to this object's class.
   */
  public void setFileBase(Object fileBase) {
    this.fileBase = fileBase;
  }

  public void setFileName(String fileName) {
    // The resource is read whole as UTF-8; on any exception the trace is printed and the current
    // items stay.
    try (InputStream in = fileBase.getClass().getResourceAsStream(fileName)) {
      parse(new String(in.readAllBytes(), "UTF-8"));
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  public void setImagePath(String imagePath) {
    this.imagePath = imagePath;
    layoutWidth = -1;
  }

  public void setPreferredWidth(int preferredWidth) {
    this.preferredWidth = preferredWidth;
  }

  public void addActionListener(ActionListener l) {
    actionListener = AWTEventMulticaster.add(actionListener, l);
  }

  static String attribute(String tag, String name) {
    // Returns the value after name=, quoted or not, up to a quote or blank, so a quoted value
    // stops at its first blank; matching ignores case, and the first match in the tag wins.
    // Example: img src="a.gif" gives a.gif.
    Matcher m = Pattern.compile(name + "\\s*=\\s*\"?([^\"\\s]*)", Pattern.CASE_INSENSITIVE).matcher(tag);
    return m.find() ? m.group(1) : null;
  }

  void add(String text, String src, int style, String href, boolean space) {
    Item item = new Item();
    item.text = text;
    item.src = src;
    item.style = style;
    item.href = href;
    item.space = space;
    items.addElement(item);
  }

  void parse(String page) {
    items = new Vector();
    int style = Font.PLAIN;
    String href = null;
    boolean space = false;
    for (int i = 0, end; i < page.length(); i = end + 1) {
      if (page.charAt(i) == '<') {
        end = page.indexOf('>', i);
        // An unclosed tag runs to the end of the page.
        if (end < 0) end = page.length();
        String tag = page.substring(i + 1, end).trim();
        boolean close = tag.startsWith("/");
        // The name is the text before a blank or slash, lower-cased: "BR/" gives br, and "/b"
        // gives b with close set.
        String name = tag.substring(close ? 1 : 0).split("[\\s/]", 2)[0].toLowerCase();
        if (name.equals("p") && !close) add(null, null, PARAGRAPH, null, false);
        else if (name.equals("br")) add(null, null, LINE_BREAK, null, false);
        else if (name.equals("b")) style = close ? style & ~Font.BOLD : style | Font.BOLD;
        else if (name.equals("i")) style = close ? style & ~Font.ITALIC : style | Font.ITALIC;
        else if (name.equals("a")) href = close ? null : attribute(tag, "href");
        else if (name.equals("img")) add(null, attribute(tag, "src"), style, href, space);
      } else {
        end = page.indexOf('<', i);
        if (end < 0) end = page.length();
        String text = page.substring(i, end);
        // space keeps a blank that ended the previous run, so in "a <b>b" the second word still
        // gets a gap, while in "x<b>y" the two words join.
        space |= text.length() > 0 && Character.isWhitespace(text.charAt(0));
        // The loop's update step marks every later word in the same run as preceded by a blank.
        for (StringTokenizer words = new StringTokenizer(text); words.hasMoreTokens(); space = true)
          add(words.nextToken(), null, style, href, space);
        space = text.length() > 0 && Character.isWhitespace(text.charAt(text.length() - 1));
        // Steps back so the loop's end + 1 lands on the next '<'; when the text runs to the page
        // end, end + 1 equals the length and the loop stops.
        end--;
      }
    }
    layoutWidth = -1;
    invalidate();
    repaint();
  }

  void layoutPage() {
    Insets in = getInsets();
    // Before the panel has a size, it wraps to preferredWidth; the insets are removed in either
    // case.
    int width = (getWidth() > 0 ? getWidth() : preferredWidth) - in.left - in.right;
    // When the width matches the last layout, the stored bounds still hold.
    if (width == layoutWidth) return;
    FontMetrics fm = getFontMetrics(getFont());
    x = y = lineHeight = lineStart = 0;
    for (int i = 0; i < items.size(); i++) {
      Item item = (Item) items.elementAt(i);
      if (item.style == LINE_BREAK) {
        // A break on a line with no items still moves down one text line height.
        endLine(i, fm.getHeight());
      } else if (item.style == PARAGRAPH) {
        // A paragraph ends any open line and adds half a line of space, except at the top of the
        // page.
        if (x > 0) endLine(i, 0);
        if (y > 0) y += fm.getHeight() / 2;
      } else {
        Dimension d = item.getSize();
        // A blank counts only in the middle of a line; at the start of a line it is dropped.
        int gap = item.space && x > 0 ? fm.charWidth(' ') : 0;
        // Wrapping happens only at a blank, so a word with no blank before it, or one wider than
        // the whole width, stays on its line and can run past the width.
        if (gap > 0 && x + gap + d.width > width) {
          endLine(i, 0);
          gap = 0;
        }
        // y stays 0 here; endLine sets it once the line height is known.
        item.bounds = new Rectangle(x + gap, 0, d.width, d.height);
        x += gap + d.width;
        lineHeight = Math.max(lineHeight, d.height);
      }
    }
    // Closes the last line so its items get their y.
    endLine(items.size(), 0);
    pageHeight = y;
    layoutWidth = width;
  }

  // The items of the line sit on its bottom.
  void endLine(int end, int emptyHeight) {
    // A line with no items takes emptyHeight: one text line for a break, and none for a paragraph
    // or the page end.
    if (lineHeight == 0) lineHeight = emptyHeight;
    for (int k = lineStart; k < end; k++) {
      Item item = (Item) items.elementAt(k);
      if (item.bounds != null) item.bounds.y = y + lineHeight - item.bounds.height;
    }
    y += lineHeight;
    x = lineHeight = 0;
    lineStart = end;
  }

  public Dimension getPreferredSize() {
    layoutPage();
    Insets in = getInsets();
    return new Dimension(layoutWidth + in.left + in.right, pageHeight + in.top + in.bottom);
  }

  protected void paintComponent(Graphics g) {
    layoutPage();
    Insets in = getInsets();
    g.setColor(getBackground());
    g.fillRect(0, 0, getWidth(), getHeight());
    for (int i = 0; i < items.size(); i++) {
      Item item = (Item) items.elementAt(i);
      if (item.bounds == null) continue;
      Rectangle r = new Rectangle(item.bounds);
      r.translate(in.left, in.top);
      // Image items have no text, so an image that did not load draws nothing.
      if (item.image != null) {
        g.drawImage(item.image, r.x, r.y, null);
      } else if (item.text != null) {
        g.setFont(getFont().deriveFont(item.style));
        g.setColor(item.href != null ? Color.blue : getForeground());
        int baseline = r.y + g.getFontMetrics().getAscent();
        g.drawString(item.text, r.x, baseline);
        // Links are blue and underlined one pixel below the baseline.
        if (item.href != null) g.drawLine(r.x, baseline + 1, r.x + r.width, baseline + 1);
      }
    }
  }

  protected void processMouseEvent(MouseEvent e) {
    if (e.getID() == MouseEvent.MOUSE_CLICKED && actionListener != null) {
      // Layout runs first so that bounds exist even before the first paint and match the current
      // width.
      layoutPage();
      Insets in = getInsets();
      for (int i = 0; i < items.size(); i++) {
        Item item = (Item) items.elementAt(i);
        // Bounds are measured inside the insets, so the click point is shifted back by them; the
        // first link hit is reported and the search stops.
        if (item.href != null && item.bounds != null && item.bounds.contains(e.getX() - in.left, e.getY() - in.top)) {
          actionListener.actionPerformed(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, item.href));
          break;
        }
      }
    }
    super.processMouseEvent(e);
  }
}
