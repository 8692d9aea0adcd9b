/*
 * Gives a panel a titled border whose title text, color, font, justification and position are set
 * through the panel. The constructor installs one TitledBorder as the panel's border, and every
 * title setter and getter forwards to it.
 */
package norbezo.tools;

import norbezo.tools.border.Border;
import norbezo.tools.border.TitledBorder;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;

/**
 * This is a panel with a titled border. Title Color and Font can be adjusted, as well as justification and Position.
 */
public class IPTitledPanel extends IPPanel {
  private TitledBorder titleBorder = null;


  public void paint(Graphics g) {
    super.paint(g);
  }

  public IPTitledPanel() {
    titleBorder = new TitledBorder();
    // Calls super.setBorder because the overridden setBorder would pass the border to the title
    // border instead of installing it.
    super.setBorder(titleBorder);
  }

  /**
   * Replaces the border drawn inside the title, not the title border itself, so the title stays in
   * place.
   */
  public void setBorder(Border border) {
    titleBorder.setBorder(border);
  }

  public Border getBorder() {
    return titleBorder.getBorder();
  }

  public void setTitle(String newTitle) {
    titleBorder.setTitle(newTitle);
  }

  public String getTitle() {
    return titleBorder.getTitle();
  }

  public void setTitleColor(Color newTitleColor) {
    titleBorder.setTitleColor(newTitleColor);
  }

  public Color getTitleColor() {
    return titleBorder.getTitleColor();
  }

  public void setTitleFont(Font newTitleFont) {
    titleBorder.setTitleFont(newTitleFont);
  }

  public Font getTitleFont() {
    return titleBorder.getTitleFont();
  }

  public void setTitleJustification(int newTitleJustification) {
    titleBorder.setTitleJustification(newTitleJustification);
  }

  public int getTitleJustification() {
    return titleBorder.getTitleJustification();
  }

  public void setTitlePosition(int newTitlePosition) {
    titleBorder.setTitlePosition(newTitlePosition);
  }

  public int getTitlePosition() {
    return titleBorder.getTitlePosition();
  }
}
