/*
 * Fills one AliasSource builder from a stream of visits over a function's metadata. The
 * constructor sets the flags and the name's index; each visit method then returns a writer that
 * fills one part, either through a setter of the builder or through an adapter wrapped around this
 * object. visitEnd comes last and hands the builder itself to output.
 */
package app.collect;

import kotlin.jvm.functions.Function1;

/**
 * Writes a function into its message (AliasSource): flags, name, type parameters, receiver,
 * value parameters, return type, version requirements and the extensions' data; at the end the
 * builder goes to the output. The message has no field for a contract, which is not written.
 */
public final class Context4 extends LocalDescriptor {
    public final ExtensionSet c;
    public final Function1 output;
    public final AliasSource t = AliasSource.newBuilder();

    public Context4(int flags, Function1 output, ExtensionSet c, String name) {
        this.c = c;
        this.output = output;
        t.setFlags(flags);
        // The name is stored as the index that c gives for it, not as the string.
        t.setName(c.getIndex(name));
    }

    public AliasSource target() {
        return t;
    }

    @Override
    public Scope3 visitField(int flags, String name, int id, Variance variance) {
        // The writer gets this object wrapped in an adapter, so what it builds can reach this
        // function's builder.
        return new TypeParameterWriter(flags, name, id, variance, c, new ItemConsumer2(this));
    }

    /** The receiver type. */
    @Override
    public DelegatingTypeVisitor visitFieldType(int flags) {
        // The flags go to the type writer, and what it builds is set as the receiver type.
        return FlagSource.into(flags, c, t::setReceiverType);
    }

    @Override
    public TypeContext visitMethod(int flags, String name) {
        return new ValueParameterWriter(flags, name, c, new PageFunction(this));
    }

    @Override
    public DelegatingTypeVisitor visitReturnType(int flags) {
        return FlagSource.into(flags, c, t::setReturnType);
    }

    @Override
    public ExceptionEntry visitException() {
        return new RequirementWriter(c, new IntActionAdapter(this));
    }

    @Override
    public SignatureWriter visitSignature() {
        // No visitor is offered for a signature.
        return null;
    }

    @Override
    public TreeVisitor visitConstant(Context3 type) {
        // The extension picked for the type gets the builder and c, so its data goes into the same
        // message.
        return ExtensionSet.applySingleExtension(type, extension -> extension.createPropertyGetterInfo(type, t, c));
    }

    @Override
    public void visitEnd() {
        // Hands on the builder itself, not a built message.
        output.invoke(t);
    }
}
