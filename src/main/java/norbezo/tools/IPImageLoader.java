package norbezo.tools;

import java.awt.Image;
import java.net.URL;
import javax.imageio.ImageIO;

public class IPImageLoader {
  /**
   * Loads the image at path, relative to the package of the named class, fully before it returns.
   * @return the image, or null when it is not found
   */
  public static Image loadFromResource(String path, String className) {
    try {
      URL url = Class.forName(className).getResource(path);
      if (url != null) return ImageIO.read(url);
      System.err.println("Image not found: " + path);
    } catch (Exception e) {
      e.printStackTrace();
    }
    return null;
  }
}
