package app.collect;

public final class SingleExtensionApplier extends RenderableBase implements UnaryFunction {
   public final Context3 scope;
   public final TypeSource typeSource;
   public final Extension extension;

   @Override
   public final Object invoke(Object receiver) {
      ExtensionHost host = (ExtensionHost) receiver;
      // A null receiver fails here with the parameter name, before any cast result is used.
      NullChecks.checkParameter(host, "$this$applySingleExtension");
      Context3 scope = this.scope;
      // The type is read again on every call, and a null type is rejected.
      TypeRef type = this.typeSource.getType();
      NullChecks.checkValue(type, "t");
      // The receiver must also be a MetadataSerializerExtension, or this cast throws.
      return ((MetadataSerializerExtension) host).createNullExtension(scope, type, this.extension);
   }

   public SingleExtensionApplier(Context3 scope, TypeSource typeSource, Extension extension) {
      this.scope = scope;
      this.typeSource = typeSource;
      this.extension = extension;
   }
}
