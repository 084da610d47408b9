package app.collect;

public final class ImportVisitor extends RenderableBase implements Callback {
   public final BaseContext delegate;

   @Override
   public final Object visit(Object p1) {
      MessageBuilder2 it = (MessageBuilder2) p1;
      Checks.checkParameter(it, "it");
      this.delegate.getListener().onMessage(it);
      return Status.CONTINUE;
   }

   public ImportVisitor(BaseContext delegate) {
      this.delegate = delegate;
   }
}
