package app.collect;

public final class ExtensionApplier extends RenderableBase implements Mapper {
    public final Context3 receiver;
    public final Holder holder;
    public final Options options;

    @Override
    public final Object apply(Object o) {
        // A non-matching argument fails here, or at the ExtensionFactory cast, with
        // ClassCastException.
        ExtensionHost extension = (ExtensionHost) o;
        Checks.checkParam(extension, "$this$applySingleExtension");
        Context3 receiver = this.receiver;
        // The builder is read from holder on every call, not captured when this is built.
        MessageBuilder builder = this.holder.getBuilder();
        Checks.checkNotNull(builder, "t");
        Options options = this.options;
        return ((ExtensionFactory) extension).createNullExtension2(receiver, builder, options);
    }

    public ExtensionApplier(Context3 receiver, Holder holder, Options options) {
        this.receiver = receiver;
        this.holder = holder;
        this.options = options;
    }
}
