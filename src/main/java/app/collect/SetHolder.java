/*
 * Holds two sets from Sets.newSet and a closed flag starting false; the int constructor ignores
 * its argument.
 */
package app.collect;

import java.util.Set;

public final class SetHolder {

   public Set secondSet;
   public boolean closed;
   public Set firstSet;

   public SetHolder() {
      this.firstSet = Sets.newSet();
      this.secondSet = Sets.newSet();
      this.closed = false;
   }

   public SetHolder(int unused) {
      this();
   }
}
