package app.collect;

import java.util.Collection;

import analysis.resolve.ProgramOptions.Settings;

public interface Factory {
   /**
    * Builds a Collection from the given Settings, Target and Bounds.
    */
   public Collection create(Settings elementInfo, Target flag, Bounds countLimit);

   /** The item with its tag (SetAdapter). */
   default Object create(Object item, Tag tag) {
      return java.util.Map.entry(item, tag);
   }

   /** The tag that items made in the program carry. */
   static Tag tagFor(analysis.resolve.ClassContext context) {
      return context.tag();
   }
}
