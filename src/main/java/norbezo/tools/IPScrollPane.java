/*
 * Holds one view plus its own scrollbar. addImpl replaces any earlier view. doLayout sizes the
 * view to the inner width and scrolls it by moving it up by the scrollbar value. Each scrollbar
 * change runs the layout again.
 */
package norbezo.tools;

import java.awt.Component;
import java.awt.Insets;
import java.awt.Scrollbar;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;

/**
 * Shows one component at the pane's inner width and its own preferred height, with a vertical
 * scrollbar when it is taller than the pane.
 */
public class IPScrollPane extends IPPanel {
  static final int SCROLLBAR_WIDTH = 16;
  Scrollbar scrollbar = new Scrollbar(Scrollbar.VERTICAL);
  Component view;

  public IPScrollPane() {
    scrollbar.setVisible(false);
    scrollbar.setUnitIncrement(12);
    scrollbar.addAdjustmentListener(new AdjustmentListener() {
      public void adjustmentValueChanged(AdjustmentEvent e) {
        doLayout();
        repaint();
      }
    });
    add(scrollbar, null);
  }

  protected void addImpl(Component comp, Object constraints, int index) {
    // Adding a second non-scrollbar component removes the first, so there is only ever one view.
    if (comp != scrollbar) {
      if (view != null) remove(view);
      view = comp;
    }
    super.addImpl(comp, constraints, index);
  }

  public void doLayout() {
    if (view == null) return;
    Insets in = getInsets();
    int w = getWidth() - in.left - in.right, h = getHeight() - in.top - in.bottom;
    // The width is set before the preferred height is read, so views whose height depends on their
    // width measure at this width.
    view.setSize(w, view.getHeight());
    int viewHeight = view.getPreferredSize().height;
    boolean scroll = viewHeight > h;
    if (scroll) {
      // Narrowing for the scrollbar can make the view taller, so its height is measured again.
      w -= SCROLLBAR_WIDTH;
      view.setSize(w, view.getHeight());
      viewHeight = view.getPreferredSize().height;
      // Example: inner 100x100, view 500 high gives values (v,100,0,500), so the value ranges over
      // 0..400.
      scrollbar.setValues(scrollbar.getValue(), h, 0, viewHeight);
      scrollbar.setBlockIncrement(Math.max(1, h - 12));
      scrollbar.setBounds(in.left + w, in.top, SCROLLBAR_WIDTH, h);
    }
    scrollbar.setVisible(scroll);
    // The height is at least h, so a short view fills the pane.
    view.setBounds(in.left, in.top - (scroll ? scrollbar.getValue() : 0), w, Math.max(h, viewHeight));
  }
}
