/*
 * IPGraph2d calls this once for each blob a drag moved.
 */
package norbezo.graph2d;

import java.util.EventListener;

public interface BlobListener extends EventListener {
  void blobMoved(BlobEvent e);
}
