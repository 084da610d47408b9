package app.collect;

public abstract class ClassHolder {
   /**
    * Null by default; subclasses may override to supply metadata.
    */
   public Metadata getMetadata() {
      return null;
   }
}
