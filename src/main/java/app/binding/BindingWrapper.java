/*
 * Gathers the details of one method being added to a class builder. It holds a name, a proto and
 * flags, which are set by fluent calls, plus a data flag, a code handler and references. Different
 * callers fill it through their own aliases: bind/where/with, withSource/withTarget/withValue, or
 * withMarker/attach/then. getElement builds the method's key from the builder's owner and root
 * together with the current name and proto. Those must therefore be set before it is called.
 */
package app.binding;

import analysis.resolve.AccessFlags;
import analysis.resolve.ColumnRef;
import analysis.resolve.Element;
import analysis.resolve.Namespace;

/**
 * One method of a class being built (ResultBuilder.addItem): its name, method type and flags;
 * the class builder makes it on the class being built.
 */
public final class BindingWrapper {
    public final ResultBuilder builder;
    public ColumnRef name;
    public Namespace proto;
    /**
     * Starts with no flag bits set.
     */
    public AccessFlags flags = AccessFlags.of(0);

    public BindingWrapper(ResultBuilder builder) {
        this.builder = builder;
    }

    public BindingWrapper bind(ColumnRef name) {
        this.name = name;
        return this;
    }

    public BindingWrapper where(Namespace proto) {
        this.proto = proto;
        return this;
    }

    public BindingWrapper with(AccessFlags flags) {
        this.flags = flags;
        return this;
    }

    /** The method on the class being built. */
    public Element getElement() {
        // Reads name, proto and flags when it is called, so later changes show up in the next
        // Element.
        return new Element(builder.getOwner().createKey(builder.getRoot(), proto, name), flags);
    }


    // The method as a lowering fills it (CodeLowerer): name, type, flags, and the code it gets for a key.
    public boolean data;
    /**
     * Maps a key to the method's code; both target and then store it here.
     */
    public java.util.function.Function<analysis.resolve.Key, analysis.resolve.CodeResult> handler;

    public BindingWrapper withSource(ColumnRef name) {
        // Another name for bind, used by lowering.
        return bind(name);
    }

    public BindingWrapper withTarget(Namespace proto) {
        return where(proto);
    }

    public BindingWrapper withValue(analysis.resolve.Values value) {
        return with(value.flags);
    }

    /** The method carries data of its own. */
    public BindingWrapper markData() {
        data = true;
        return this;
    }

    /** Where the code handler of the method is given (PlanBuilder's row sinks). */
    public java.util.function.Consumer<java.util.function.Function<analysis.resolve.Key, ? extends analysis.resolve.CodeResult>> target() {
        // Whatever handler the returned consumer is given is wrapped and stored, replacing any
        // handler set earlier.
        return sink -> setHandler(key -> sink.apply(key));
    }

    public void setHandler(java.util.function.Function<analysis.resolve.Key, analysis.resolve.CodeResult> handler) {
        this.handler = handler;
    }


    // The method as a rewriting of service loads fills it (MethodEmitter): its flags, its name, what
    // its code refers to, and its code.
    /** What the method's code refers to, as the program's constant pool gives it (its indexes). */
    public Object references;

    public BindingWrapper withMarker(analysis.resolve.Marks marks) {
        return with(marks.toFlags());
    }

    /** Names the method as the program names the one method of a class that it synthesizes. */
    public BindingWrapper withSource(analysis.resolve.ClassContext<?> program) {
        // Every method named this way gets the name "m" under the program's descriptor.
        return bind(program.getDescriptor().columnRef("m"));
    }

    public BindingWrapper attach(Object references) {
        this.references = references;
        return this;
    }

    /** The code the method gets for its key. */
    public void then(java.util.function.Function<analysis.resolve.Key, ? extends analysis.resolve.CodeResult> code) {
        // Wraps code so that its wildcard result type fits the handler field.
        setHandler(key -> code.apply(key));
    }
}
