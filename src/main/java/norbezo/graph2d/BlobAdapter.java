/*
 * A BlobListener whose blobMoved does nothing; subclasses override it.
 */
package norbezo.graph2d;

public class BlobAdapter implements BlobListener {
  public void blobMoved(BlobEvent e) {
  }
}
