/*
 * Builds one value parameter's message in a ConfigMessageBuilder. The constructor writes the flags
 * and the name's index from the extension set. The two type callbacks return visitors that write
 * the parameter's type and vararg element type into the same builder. close passes the finished
 * builder to output.
 */
package app.collect;

import kotlin.jvm.functions.Function1;

/**
 * Writes a value parameter into its message (ConfigMessageBuilder): flags, name, type and vararg
 * element type, and the extensions' data; close hands the builder to the output.
 */
public final class ValueParameterWriter extends TypeContext {
    public final ExtensionSet c;
    public final Function1 output;
    public final ConfigMessageBuilder t = ConfigMessageBuilder.create();

    public ValueParameterWriter(int flags, String name, ExtensionSet c, Function1 output) {
        this.c = c;
        this.output = output;
        t.setVersion(flags);
        // The name is stored as its index in c, not as text.
        t.setPriority(c.getIndex(name));
    }

    public ConfigMessageBuilder getBuilder() {
        return t;
    }

    /** The type. */
    @Override
    public DelegatingTypeVisitor newLowerBound(int flags) {
        return FlagSource.into(flags, c, t::setPrimaryConfig);
    }

    /** The element type of a vararg parameter. */
    @Override
    public DelegatingTypeVisitor newUpperBound(int flags) {
        return FlagSource.into(flags, c, t::setInnerConfig);
    }

    @Override
    public Visitable mapType(Context3 type) {
        // Extension data goes through c's single-extension hook and is applied with this writer as
        // its context.
        return (Visitable) ExtensionSet.applySingleExtension(type, new ExtensionApplier(type, this, c));
    }

    @Override
    public void close() {
        // Invokes output exactly once for each call, always with the same builder t.
        output.invoke(t);
    }
}
