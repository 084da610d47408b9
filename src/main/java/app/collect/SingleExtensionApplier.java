/*
 * A function object that, given a metadata extension receiver, builds a null extension from the
 * captured scope, the type of the captured property node and the captured extension set.
 */
package app.collect;

import kotlin.jvm.functions.Function1;

public final class SingleExtensionApplier extends RenderableBase implements Function1 {
   public final Context3 scope;
   public final PropertyNode typeSource;
   public final ExtensionSet extension;

   @Override
   public final Object invoke(Object receiver) {
      MetadataExtension host = (MetadataExtension) receiver;
      NullChecks.checkParameter(host, "$this$applySingleExtension");
      Context3 scope = this.scope;
      MessageBuilder2 type = this.typeSource.getType();
      NullChecks.checkValue(type, "t");
      // The receiver must actually be a MetadataSerializerExtension, or this cast throws.
      return ((MetadataSerializerExtension) host).createNullExtension(scope, type, this.extension);
   }

   public SingleExtensionApplier(Context3 scope, PropertyNode typeSource, ExtensionSet extension) {
      this.scope = scope;
      this.typeSource = typeSource;
      this.extension = extension;
   }
}
