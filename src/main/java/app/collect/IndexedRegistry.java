/*
 * Registers tags by finding the first matcher among the provider's sources that accepts the tag,
 * then filing the tag under that matcher in an identity-keyed map of sets.
 */
package app.collect;

import analysis.resolve.Tag;
import app.graph.Types;
import java.util.IdentityHashMap;
import java.util.Set;
import java.util.function.Function;

public final class IndexedRegistry extends AbstractRegistry {
   private static final boolean assertionsOff;
   /**
    * Keys are compared by identity, so two equal but distinct matchers get separate sets.
    */
   public final IdentityHashMap index = new IdentityHashMap<>();
   public final Buffer2 sources;
   
   public IndexedRegistry(Types.Provider provider) {
      if (!assertionsOff && provider == null) {
         throw new AssertionError();
      }
      if (!assertionsOff && provider.isEmpty()) {
         throw new AssertionError();
      }
      this.sources = provider.sources();
   }
   
   public final void indexEntry(Matcher3 key, Tag entry) {
      // When Input2 is disabled nothing is indexed, yet register still returns true for a matching
      // tag.
      if (Input2.isEnabled())
         ((Set) index
            .computeIfAbsent(key, (Function<Matcher3, Set>) k -> createSet(k)
         )).add(entry);
   }
   
   @Override public final boolean register(Tag entry) {
      // Sources are tried in order and only the first match records the tag, so later matching
      // sources never see it.
      for (Matcher3 it : (Iterable<Matcher3>) sources) {
         if (it.matches(entry)) {
            indexEntry(it, entry);
            return true;
         }
      }
      
      return false;
   }
   
   public static Set createSet(Matcher3 key) { return Sets.create(); }
   
   static {
      assertionsOff = true;
   }
}
