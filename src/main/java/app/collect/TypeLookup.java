/*
 * Records a type and whether it is defined: always so when values.all is set, otherwise only when
 * the class context finds the type.
 */
package app.collect;

import analysis.resolve.ClassContext;
import analysis.resolve.Tag;

/** What is known of the classes of the values of a type (ValueCache): the type itself, if the program defines it. */
public final class TypeLookup {
    public final Tag type;
    public final boolean defined;

    private TypeLookup(Tag type, boolean defined) {
        this.type = type;
        this.defined = defined;
    }

    public static TypeLookup lookup(Tag type, App values, ClassContext context) {
        return new TypeLookup(type, values.all || context.lookup(type) != null);
    }

    /** The type when it is defined, else null. */
    public Tag otherPages() {
        // Callers get null for a type that the lookup did not find.
        return defined ? type : null;
    }
}
