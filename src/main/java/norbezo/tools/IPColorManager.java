/*
 * Holds a background, a foreground and named colours, and applies them to a component tree
 * depth-first, choosing by each component's kind; an unset named colour falls back to the
 * background or the foreground.
 */
package norbezo.tools;

import norbezo.parser.IPHtmlPanel;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.util.Hashtable;

/**
 * Gives a tree of components its colours: text labels get "TextColor" on the background, the
 * instructions page black on "TextBackground", all others the background and foreground.
 */
public class IPColorManager {
  Hashtable colors = new Hashtable();
  Color background = Color.lightGray;
  Color foreground = Color.black;

  public void setBackground(Color background) {
    this.background = background;
  }

  public void setForeground(Color foreground) {
    this.foreground = foreground;
  }

  public void setColor(String name, Color color) {
    colors.put(name, color);
  }

  /**
   * A name that was never set gives def.
   */
  Color getColor(String name, Color def) {
    Color c = (Color) colors.get(name);
    return c != null ? c : def;
  }

  public void updateColors(Component comp) {
    if (comp instanceof IPHtmlPanel) {
      comp.setBackground(getColor("TextBackground", background));
      // The page text is set to black whatever the foreground; the panel paints links blue itself.
      comp.setForeground(Color.black);
    } else {
      comp.setBackground(background);
      boolean text = comp instanceof IPLabel || comp instanceof IPEqLabel;
      comp.setForeground(text ? getColor("TextColor", foreground) : foreground);
    }
    // Containers recurse, so one call on a top-level container colours every descendant.
    if (comp instanceof Container) {
      Component[] children = ((Container) comp).getComponents();
      for (int i = 0; i < children.length; i++)
        updateColors(children[i]);
    }
  }
}
