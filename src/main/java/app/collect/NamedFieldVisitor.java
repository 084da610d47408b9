package app.collect;

public final class NamedFieldVisitor extends RenderableBase implements Callback {
   public final BaseContext owner;

   @Override
   public final Object apply(Object value) {
      NoteSource it = (NoteSource)value;
      this.owner.getListener().accept(it);
      return Status.CONTINUE;
   }

   public NamedFieldVisitor(BaseContext owner) {
      super();
      this.owner = owner;
   }
}
