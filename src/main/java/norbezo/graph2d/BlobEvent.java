/*
 * Carries the blob a drag moved, with the graph as the event source.
 */
package norbezo.graph2d;

import java.util.EventObject;

public class BlobEvent extends EventObject {
  IPBlob blob;

  public BlobEvent(Object source, IPBlob blob) {
    super(source);
    this.blob = blob;
  }

  public IPBlob getBlob() {
    return blob;
  }
}
