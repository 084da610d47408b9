/*
 * The base of the results a condition translator produces. then chains this condition with what
 * follows it. asComposite casts to CompositeTranslation and throws for any other kind.
 */
package app.collect;

import java.util.function.Supplier;

/**
 * What a method's body implies of its arguments (ConditionTranslator): a condition on an argument
 * (LeafTranslation), several together (CompositeTranslation), never (NeverPredicate), or nothing
 * known (Unknown).
 */
public abstract class Translation {
    /** This condition and then what the code after it gives: nothing known after adds nothing, never after is never. */
    public Translation then(Supplier<Translation> next) {
        // The continuation is evaluated once, here; an Unknown result leaves this unchanged, a
        // NeverPredicate replaces it, and anything else is paired with this into a two-part
        // composite.
        Translation rest = next.get();
        if (rest instanceof Unknown) {
            return this;
        }
        if (rest instanceof NeverPredicate) {
            return rest;
        }
        return new CompositeTranslation(TranslationLists.of(this, rest));
    }

    public CompositeTranslation asComposite() {
        return (CompositeTranslation) this;
    }

    /** One condition on one argument. */
    public boolean isAtomic() {
        return false;
    }
}
