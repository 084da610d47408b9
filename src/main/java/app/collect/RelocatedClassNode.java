/*
 * Forwards the parts of each visited element to a consumer that the context supplies. Tag visits
 * hand over the tag itself, descriptor visits hand over the descriptor's enter value and then its
 * exit value, and key visits hand over the key's head and then let the context apply the key with
 * a consumer. The consumer is fetched from the context anew on every call.
 */
package app.collect;

import analysis.resolve.AbstractNode;
import analysis.resolve.Context2;
import analysis.resolve.Descriptor2;
import analysis.resolve.Key;
import analysis.resolve.Tag;

public final class RelocatedClassNode extends AbstractNode {

   public final ClassSource context;

   @Override
   public final void visitKeyStatic(Key key) {
      // The head goes first, before applyTo passes the key to a freshly fetched consumer; every
      // other key visit below repeats these two steps in the same order.
      context.consumerOf(context).accept(key.head);
      context.applyTo(context, key, context.consumerOf(context));
   }

   @Override
   public final void visitClassType(Descriptor2 descriptor) {
      // Enter is passed before exit, and the other descriptor visits keep this same order.
      context.consumerOf(context).accept(descriptor.enter);
      context.consumerOf(context).accept(descriptor.exit);
   }

   @Override
   public final void visitDescriptorWhen(Descriptor2 descriptor) {
      context.consumerOf(context).accept(descriptor.enter);
      context.consumerOf(context).accept(descriptor.exit);
   }

   @Override
   public final void visitTagNative(Tag tag) {
      context.consumerOf(context).accept(tag);
   }

   @Override
   public final void visitDescriptorNode(Descriptor2 descriptor) {
      context.consumerOf(context).accept(descriptor.enter);
      context.consumerOf(context).accept(descriptor.exit);
   }

   @Override
   public final void visitClassTypeIf(Descriptor2 descriptor) {
      context.consumerOf(context).accept(descriptor.enter);
      context.consumerOf(context).accept(descriptor.exit);
   }

   @Override
   public final void visitKeyFinally(Key key) {
      context.consumerOf(context).accept(key.head);
      context.applyTo(context, key, context.consumerOf(context));
   }

   @Override
   public final void visitKeyIterable(Key key) {
      context.consumerOf(context).accept(key.head);
      context.applyTo(context, key, context.consumerOf(context));
   }

   @Override
   public final void visitKeyMap(Key key) {
      context.consumerOf(context).accept(key.head);
      context.applyTo(context, key, context.consumerOf(context));
   }

   @Override
   public final void visitTagPlaceholder(Tag tag) {
      context.consumerOf(context).accept(tag);
   }

   @Override
   public final void visitTagDo(Tag tag) {
      context.consumerOf(context).accept(tag);
   }

   @Override
   public final void visitTagImport(Tag tag) {
      context.consumerOf(context).accept(tag);
   }

   @Override
   public final void visitKeyBreak(Key key) {
      context.consumerOf(context).accept(key.head);
      context.applyTo(context, key, context.consumerOf(context));
   }

   /**
    * The parent is given the node that the context derives from itself, together with env.
    */
   public RelocatedClassNode(ClassSource context, Context2 env) {
      super(context.nodeOf(context), env);
      this.context = context;
   }

   /**
    * The int argument is ignored, so this builds exactly what the two-argument constructor builds.
    */
   public RelocatedClassNode(ClassSource context, Context2 env, int unused) {
      this(context, env);
   }
}
