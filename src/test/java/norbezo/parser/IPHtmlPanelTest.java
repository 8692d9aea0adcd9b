/*
 * Tests that IPHtmlPanel loads a page relative to another object's package and wraps it to its
 * width, and that only clicks on a link fire an action event carrying the href. A fixed font keeps
 * the measurements stable.
 */
package norbezo.parser;

import static org.junit.Assert.*;

import java.awt.Font;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.util.Vector;
import norbezo.awlcalc.mod1.PanelStep1;
import org.junit.Test;

public class IPHtmlPanelTest {
  IPHtmlPanel page = new IPHtmlPanel();

  {
    page.setFont(new Font("Serif", Font.PLAIN, 13));
  }

  @Test
  public void pageLoadsFromThePanelsPackageAndWraps() {
    // The file name is resolved from PanelStep1's package.
    page.setFileBase(new PanelStep1());
    page.setFileName("html/page1.html");
    // Only the width matters for wrapping; a narrower width must give a taller preferred height.
    page.setSize(300, 1);
    int height = page.getPreferredSize().height;
    assertTrue(height > 50);
    page.setSize(150, 1);
    assertTrue(page.getPreferredSize().height > height);
  }

  @Test
  public void clickOnALinkReportsItsHref() {
    final Vector commands = new Vector();
    page.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        commands.addElement(e.getActionCommand());
      }
    });
    page.parse("<p>Go to <a href=\"2\">step two</a>.");
    page.setSize(300, 100);
    page.getPreferredSize();
    // getPreferredSize has laid out the item bounds. The test takes item 1 as plain text and item
    // 4 as lying inside the link.
    Rectangle go = ((IPHtmlPanel.Item) page.items.elementAt(1)).bounds, link = ((IPHtmlPanel.Item) page.items.elementAt(4)).bounds;
    page.dispatchEvent(new MouseEvent(page, MouseEvent.MOUSE_CLICKED, 0, 0, go.x + 6, go.y + 6, 1, false));
    assertTrue(commands.isEmpty());
    page.dispatchEvent(new MouseEvent(page, MouseEvent.MOUSE_CLICKED, 0, 0, link.x + 6, link.y + 6, 1, false));
    assertEquals("2", commands.elementAt(0));
  }
}
