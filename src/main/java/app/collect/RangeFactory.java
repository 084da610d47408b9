/*
 * ChainedResolver that PropertyDecl.rewrite drives to fill one FieldOptionsBuilder per property;
 * on flush it hands the unbuilt builder to output. The constructor stores the flags, the name's
 * index in the ExtensionSet c, the getter flags and the setter flags through setMinVersion,
 * setStartOffset, setSortOrder and setDeprecated. Each later callback returns a nested writer
 * whose lambda stores its result in t and answers Status.OK.
 */
package app.collect;

import kotlin.jvm.functions.Function1;

/**
 * Writes a property into its message (FieldOptionsBuilder): flags, name, accessor flags, type
 * parameters, receiver, setter parameter, return type, version requirements and the extensions'
 * data (SingleExtensionFn); flush hands the builder to the output.
 */
public final class RangeFactory extends ChainedResolver implements NoteHolder {
    public final ExtensionSet c;
    public final Function1 output;
    public final FieldOptionsBuilder t = FieldOptionsBuilder.newBuilder();

    public RangeFactory(int flags, String name, int getterFlags, int setterFlags, ExtensionSet c, Function1 output) {
        this.c = c;
        this.output = output;
        t.setMinVersion(flags);
        t.setStartOffset(c.getIndex(name));
        t.setSortOrder(getterFlags);
        t.setDeprecated(setterFlags);
    }

    /**
     * Same as the constructor, with the arguments in a different order.
     */
    public static ChainedResolver create(int flags, int getterFlags, int setterFlags, Function1 output, ExtensionSet c, String name) {
        return new RangeFactory(flags, name, getterFlags, setterFlags, c, output);
    }

    @Override
    public NoteSource getNote() {
        return t;
    }

    @Override
    public Scope3 declareTypeParameter(int flags, String name, int id, Variance variance) {
        // Each type parameter is built as soon as its writer finishes and is appended as a child
        // in call order.
        return new TypeParameterWriter(flags, name, id, variance, c, parameter -> {
            t.addChild(((RecordBuilder) parameter).build());
            return Status.OK;
        });
    }

    /** The receiver type. */
    @Override
    public DelegatingTypeVisitor findSlot(int flags) {
        return FlagSource.into(flags, c, t::setDefaultValue);
    }

    /** The setter's parameter. */
    @Override
    public TypeContext findNamedSlot(int flags, String name) {
        return new ValueParameterWriter(flags, name, c, parameter -> {
            t.setRule(((ConfigMessageBuilder) parameter).build());
            return Status.OK;
        });
    }

    /** The return type. */
    @Override
    public DelegatingTypeVisitor lookupSlot(int flags) {
        return FlagSource.into(flags, c, t::setName);
    }

    @Override
    public ExceptionEntry getScope() {
        // Each requirement index is added as a packed flag in the order the writer reports it.
        return new RequirementWriter(c, index -> {
            t.addPackedFlag((Integer) index);
            return Status.OK;
        });
    }

    @Override
    public Visitable findTypeRef(Context3 type) {
        return (Visitable) ExtensionSet.applySingleExtension(type, new SingleExtensionFn(type, this, c)::invoke);
    }

    @Override
    public void flush() {
        // Passes t itself, not a built message.
        output.invoke(t);
    }
}
