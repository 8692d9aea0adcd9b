/*
 * A blob whose picture is an image. Its size is the image's width and height; with no image it has
 * zero size and draws nothing.
 */
package norbezo.graph2d;

import norbezo.tools.IPImageLoader;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;

public class IPImageBlob extends IPBlob {
  Image image;

  public void setImage(Image image) {
    this.image = image;
  }

  /**
   * One of the graph library's own images: "redbead" or "reddiamond".
   */
  public void setImageName(String name) {
    // The path is images/ plus the name plus .gif, looked up with IPGraph2d's class name.
    image = IPImageLoader.loadFromResource("images/" + name + ".gif", "norbezo.graph2d.IPGraph2d");
  }

  Dimension getPictureSize() {
    return image == null ? new Dimension() : new Dimension(image.getWidth(null), image.getHeight(null));
  }

  void paintPicture(Graphics g, int x, int y) {
    if (image != null) g.drawImage(image, x, y, null);
  }
}
