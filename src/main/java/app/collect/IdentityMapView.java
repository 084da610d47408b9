/*
 * Holds an IdentityHashMap together with a separate Set and exposes both through getters; self()
 * returns the view under its own type.
 */
package app.collect;

import java.util.IdentityHashMap;
import java.util.Map;
import java.util.Set;

public final class IdentityMapView extends AbstractMapView {
   public final Set set;
   public final Map map;

   public final Set getSet() {
      return this.set;
   }

   @Override
   public final IdentityMapView self() {
      return this;
   }

   public final Map getMap() {
      return this.map;
   }

   /**
    * The map comes first among the arguments, although the set field is assigned first.
    */
   public IdentityMapView(IdentityHashMap map, Set set) {
      this.set = set;
      this.map = map;
   }
}
