package app.collect;

import java.util.Collection;

import analysis.resolve.ProgramOptions.Settings;

public interface Factory {
   /**
    * Builds a Collection from the given Settings, Target and Bounds.
    */
   public Collection create(Settings elementInfo, Target flag, Bounds countLimit);
}
