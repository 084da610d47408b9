/*
 * Builds a MutableFlags type message from visitor calls. Simple calls set fields on t, and names
 * become indexes through MetadataConverter.indexOf over the shared ExtensionSet c. Each nested
 * part gets a child FlagSource whose output writes the child's message into this one, and visitEnd
 * hands t to output. A child's part reaches t only when the child's own visitEnd runs.
 */
package app.collect;

import java.util.function.Consumer;

import kotlin.jvm.functions.Function1;

/**
 * Writes a type into a type message (MutableFlags) and hands the builder to its output at the
 * end: the classifier, the arguments (DirectionConverter), the abbreviated and outer types, the
 * flexible upper bound (KeyedCallback) and the extensions' data.
 */
public final class FlagSource extends DelegatingTypeVisitor {
    public final ExtensionSet c;
    public final Function1 output;
    public final MutableFlags t = MutableFlags.newBuilder();

    /** Bit 0 of the flags is nullability, which the message keeps apart from the rest. */
    public FlagSource(int flags, ExtensionSet c, Function1 output) {
        this.c = c;
        this.output = output;
        // Example: flags 5 sets strict from bit 0 and a range start of 2; flags 0 or 1 leave the
        // range start unset.
        if ((flags & 1) != 0) {
            t.setStrict(true);
        }
        if (flags >> 1 != 0) {
            t.setRangeStart(flags >> 1);
        }
    }

    public static MutableFlags flagsOf(FlagSource source) {
        return source.t;
    }

    /** A writer whose output hands the built type to the setter. */
    public static FlagSource into(int flags, ExtensionSet c, Consumer<Meta> setter) {
        return new FlagSource(flags, c, type -> {
            // The child's message is built once, when the child's visitEnd invokes this output,
            // and is then handed to setter.
            setter.accept(((MutableFlags) type).build());
            return Status.OK;
        });
    }

    @Override
    public void visitName(String name) {
        t.setMode(MetadataConverter.indexOf(c, name));
    }

    @Override
    public void visitFlags(int id) {
        t.setTag(id);
    }

    @Override
    public void visitSignature(String name) {
        t.setLimit(MetadataConverter.indexOf(c, name));
    }

    @Override
    public DelegatingTypeVisitor visitTypeArgument(int flags, Variance variance) {
        // The argument's own flags go to a new child writer; DirectionConverter, given this writer
        // and the variance, receives the child's message.
        return new FlagSource(flags, c, new DirectionConverter(this, variance));
    }

    /** A star projection. */
    @Override
    public void visitNull() {
        MessageBuilder3 argument = MessageBuilder3.create();
        argument.setKind(Kind.STAR);
        // A star projection has no type of its own, so the argument is added directly rather than
        // through a child writer.
        t.addItem(argument);
    }

    /** The abbreviated type. */
    @Override
    public DelegatingTypeVisitor visitArray(int flags) {
        return into(flags, c, t::setExtraPart);
    }

    /** The outer type. */
    @Override
    public DelegatingTypeVisitor visitWildcard(int flags) {
        return into(flags, c, t::setRequiredPart);
    }

    /** The upper bound of a flexible type. */
    @Override
    public DelegatingTypeVisitor visitInner(int flags, String flexibilityId) {
        // KeyedCallback receives the bound's message together with flexibilityId, this writer and
        // c.
        return new FlagSource(flags, c, new KeyedCallback(flexibilityId, this, c));
    }

    @Override
    public Handle visitType(Context3 type) {
        // The extension gets the builder t and c, so the extension's data goes into this same
        // message.
        return ExtensionSet.applySingleExtension(type, extension -> extension.createAnonymousObjectExtension(type, t, c));
    }

    @Override
    public void visitEnd() {
        output.invoke(t);
    }
}
