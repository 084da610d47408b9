/*
 * Identifies the StringBuilder and StringBuffer calls that constant propagation may fold, by
 * holder, name and arity, using Tags created from the Descriptor once at construction. acceptsTag
 * compares by reference (==), so a holder's tag must be the very object that createTag returned
 * here. builderOf follows append chains back to the first receiver.
 */
package app.propagation;

import analysis.resolve.Descriptor;
import analysis.resolve.Key;
import analysis.resolve.Tag;

/** The string builder classes and the methods of theirs that constant propagation folds. */
public final class BuilderMethods {
    public final Descriptor types;
    public final Tag builder;
    public final Tag buffer;

    public BuilderMethods(Descriptor types) {
        this.types = types;
        this.builder = types.createTag("Ljava/lang/StringBuilder;");
        this.buffer = types.createTag("Ljava/lang/StringBuffer;");
    }

    /** True for StringBuilder and StringBuffer. */
    public boolean acceptsTag(Tag type) {
        return type == builder || type == buffer;
    }

    /**
     * A negative arity accepts any parameter count, which lets constructors of every signature
     * match. A null method never matches.
     */
    private boolean named(Key method, String name, int arity) {
        return method != null && acceptsTag(method.getHolder()) && method.getName().toString().equals(name)
                && (arity < 0 || method.getArity() == arity);
    }

    /** An append of one value. */
    public boolean matchesKey(Key method) {
        return named(method, "append", 1);
    }

    /** toString, which gives the chain's string. */
    public boolean matchesCellKey(Key method) {
        return named(method, "toString", 0);
    }

    /** A constructor. */
    public boolean matchesOperandKey(Key method) {
        return named(method, "<init>", -1);
    }

    /** The builder that a value is: an append gives back the builder it is called on. */
    public app.collect.Block builderOf(app.collect.Block value) {
        // Example: for sb.append(a).append(b), the second append's value leads to the first
        // append's result, then to sb. sb's instruction is not an append, so sb is returned.
        while (value.instruction != null && value.instruction.asInvoke() != null
                && matchesKey(value.instruction.asInvoke().getCallee())) {
            value = value.instruction.asInvoke().getReceiver();
        }
        return value;
    }

    /** A constructor that starts the builder with a string: its receiver and the string are its arguments. */
    public boolean acceptsOperand(app.collect.Invoke call) {
        // getArgs counts the receiver, so two arguments mean one declared parameter, and that
        // parameter must be the String tag, as in new StringBuilder("x").
        return matchesOperandKey(call.getCallee()) && call.getArgs().size() == 2
                && call.getCallee().getParam(0) == types.stringTag;
    }
}
