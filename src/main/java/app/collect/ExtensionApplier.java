/*
 * Turns a MetadataExtension into the result of its createNullExtension2 call, passing the stored
 * receiver and options along with the builder taken from holder.
 */
package app.collect;

public final class ExtensionApplier extends RenderableBase implements Mapper {
    public final Context3 receiver;
    public final ValueParameterWriter holder;
    public final ExtensionSet options;

    @Override
    public final Object apply(Object o) {
        // A non-matching argument fails here with ClassCastException.
        MetadataExtension extension = (MetadataExtension) o;
        Checks.checkParam(extension, "$this$applySingleExtension");
        Context3 receiver = this.receiver;
        // The builder is fetched from holder on every apply call, not once at construction, and it
        // must be non-null.
        ConfigMessageBuilder builder = this.holder.getBuilder();
        Checks.checkNotNull(builder, "t");
        ExtensionSet options = this.options;
        return extension.createNullExtension2(receiver, builder, options);
    }

    public ExtensionApplier(Context3 receiver, ValueParameterWriter holder, ExtensionSet options) {
        this.receiver = receiver;
        this.holder = holder;
        this.options = options;
    }
}
