package app.collect;

import app.metadata.Metadata;

/**
 * Base for objects that may carry metadata; by default they carry none and return null.
 */
public abstract class MetadataHolder {
   /**
    * Null by default; subclasses may override to supply metadata.
    */
   public Metadata getMetadata() {
      return null;
   }
}
