/*
 * Shared singleton holding a set of blocks to skip; isExcluded checks membership only and ignores
 * the enabled flag.
 */
package app.collect;

import java.util.Set;

public final class ExclusionFilter {
   public boolean enabled;
   public static final ExclusionFilter INSTANCE = new ExclusionFilter();
   public Set excluded = Sets.newSet();

   public static ExclusionFilter getInstance() {
      return INSTANCE;
   }

   public final boolean isExcluded(Block block) {
      return excluded.contains(block);
   }
}
