/*
 * Function1 callback that casts each value to FieldOptionsBuilder, adds it to the owner's listener
 * as a group, and always returns Status.CONTINUE.
 */
package app.collect;

import kotlin.jvm.functions.Function1;

public final class NamedFieldVisitor extends RenderableBase implements Function1 {
   public final BaseContext owner;

   @Override
   public final Object invoke(Object value) {
      FieldOptionsBuilder it = (FieldOptionsBuilder)value;
      this.owner.getListener().addGroup(it);
      return Status.CONTINUE;
   }

   public NamedFieldVisitor(BaseContext owner) {
      super();
      this.owner = owner;
   }
}
