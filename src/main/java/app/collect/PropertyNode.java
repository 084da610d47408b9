/*
 * Collects a type alias into the MessageBuilder2 t through visitor callbacks and hands t itself,
 * not a built message, to output in visitEnd. The constructor stores the flags through setDepth
 * and the name as its index in the ExtensionSet c. Each nested writer created by a visit method
 * reports back through a lambda into t, so t is complete only after visitEnd.
 */
package app.collect;

import kotlin.jvm.functions.Function1;

/**
 * Writes a type alias into its message (MessageBuilder2): flags, name, type parameters,
 * underlying and expanded types, annotations, version requirements and the extensions' data
 * (SingleExtensionApplier); at the end the builder goes to the output.
 */
public final class PropertyNode extends ElementVisitor {
    public final ExtensionSet c;
    public final Function1 output;
    public final MessageBuilder2 t = MessageBuilder2.create();

    public PropertyNode(int flags, Function1 output, ExtensionSet c, String name) {
        this.c = c;
        this.output = output;
        t.setDepth(flags);
        t.setOffset(c.getIndex(name));
    }

    public MessageBuilder2 getType() {
        return t;
    }

    @Override
    public Scope3 visitTypeBound(int flags, String name, int id, Variance variance) {
        // The nested writer passes each finished type parameter back as a RecordBuilder, which is
        // added to t unbuilt; the lambda always answers Status.OK.
        return new TypeParameterWriter(flags, name, id, variance, c, parameter -> {
            t.addItem((RecordBuilder) parameter);
            return Status.OK;
        });
    }

    /** The underlying type. */
    @Override
    public DelegatingTypeVisitor visitTypeArgument(int flags) {
        return FlagSource.into(flags, c, t::setPrimary);
    }

    /** The expanded type. */
    @Override
    public DelegatingTypeVisitor visitTypeParameter(int flags) {
        return FlagSource.into(flags, c, t::setSecondary);
    }

    @Override
    public void visitAnnotation(AnnotationModel annotation) {
        t.addExtra(MetadataConverter.toAnnotation(annotation, c));
    }

    @Override
    public ExceptionEntry visitSupertype() {
        return new RequirementWriter(c, index -> {
            t.addIndex((Integer) index);
            return Status.OK;
        });
    }

    @Override
    public TreeVisitor visitConstant(Context3 type) {
        return (TreeVisitor) ExtensionSet.applySingleExtension(type, new SingleExtensionApplier(type, this, c)::invoke);
    }

    @Override
    public void visitEnd() {
        // Without this call output never receives t.
        output.invoke(t);
    }
}
