/*
 * Models what handle analysis knows of a value's type: a class tag, an array with a nested
 * WrapType, or an ambiguous term with no tag. of reads the defining instruction of an IR value and
 * trusts only an Access instruction that carries a tag. forTag builds a term from a declared type,
 * recursing through array base types. The predicates then classify a term, or compare two terms by
 * tag identity.
 */
package app.collect;

import analysis.resolve.ClassContext;
import analysis.resolve.Tag;

/**
 * What the analysis of handles knows of the type of a value (HandleFlowAnalyzer): a class, an
 * array of them (a wrap), a primitive, or nothing that tells the class (ambiguous). The IR knows
 * the class of a value that a new-instance makes.
 */
public final class Term {
    private static final Term AMBIGUOUS = new Term(null, null);

    public final Tag type;
    public final WrapType wrap;

    private Term(Tag type, WrapType wrap) {
        this.type = type;
        this.wrap = wrap;
    }

    public static Term of(Block value) {
        AbstractInstruction definition = value.instruction;
        // Any other defining instruction, or an Access whose tag is null, gives the shared
        // AMBIGUOUS term.
        return definition instanceof app.collect.Access && ((app.collect.Access) definition).tag != null
                ? new Term(((app.collect.Access) definition).tag, null) : AMBIGUOUS;
    }

    public static Term forTag(Tag type, Access mode, ClassContext context) {
        // For an array, the wrap holds the term for the base type and the dimension count, so a
        // two-dimensional String array gets a wrap of the String term and 2.
        if (type.isArrayType()) {
            return new Term(type, new WrapType(forTag(type.getBaseType(context.getDescriptor()), mode, context),
                    type.getArrayDimensions()));
        }
        return new Term(type, null);
    }

    public boolean isClass() {
        return wrap == null && type != null && type.isClassType();
    }

    public ClassMeta meta() {
        return new ClassMeta(type);
    }

    public boolean isWrap() {
        return wrap != null;
    }

    public WrapType inner() {
        return wrap;
    }

    public boolean isAmbiguous() {
        return type == null;
    }

    public boolean matches(Term other) {
        // Ambiguous terms never match, not even each other, because a null type fails the first
        // test; otherwise the tags must be the same instance.
        return type != null && type == other.type;
    }

    /** How a type's values are taken: by default, as they are. */
    public enum Access {
        DEFAULT;

        public static Access defaultMode() {
            return DEFAULT;
        }
    }
}
