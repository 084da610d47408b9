package app.collect;

public interface Creator {
   /**
    * Builds a Result from the given settings and context.
    */
   Result create(Settings settings, Context context);
}
