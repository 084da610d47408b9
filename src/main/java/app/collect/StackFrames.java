/*
 * Returns the block that follows a key's slot in the key's list. Its candidate and policy check
 * never runs, because assertionsOff is always true.
 */
package app.collect;

import java.util.ArrayList;

public class StackFrames {
   public static final int FIRST = 0;
   static final boolean assertionsOff = true;

   public static Block nextSlot(Cell2 key, AccessPolicy policy) {
      if (!assertionsOff) {
         Candidate candidate = key.getCandidate();
         boolean valid;
         if (!candidate.containsSet(policy.canonicalSet) && candidate != policy.restricted) {
            valid = false;
         } else {
            valid = true;
         }

         if (!valid) {
            throw new AssertionError();
         }
      }

      int pos = Bits.position(key.getIndex());
      // The element one past the computed position is read, so the list needs at least pos + 2
      // elements.
      Block slot = ((Block)((ArrayList)key.getList()).get(pos + 1)).next();
      return slot;
   }
}
