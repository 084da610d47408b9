package app.collect;

import java.util.function.Predicate;

/** A rewriting rule of the IR, which applies where its predicate accepts an element. */
public final class Rule {
    public final Predicate matcher;

    public Rule(Predicate matcher) {
        this.matcher = matcher;
    }
}
