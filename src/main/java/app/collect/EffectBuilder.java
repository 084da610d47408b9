/*
 * Mutable holder filled through setters. effectType, kind and conclusion stay null until they are
 * set, and constructor arguments keep the order in which they were added. newBuilder gives a
 * fresh, empty builder.
 */
package app.collect;

import java.util.ArrayList;
import java.util.List;

/**
 * An effect of a contract as its writer builds it: its kind, how often the lambda is called, and
 * the expression messages of its constructor arguments and conclusion.
 */
public final class EffectBuilder {
    public ReturnContract effectType;
    public Multiplicity kind;
    /**
     * Starts with capacity 0 and keeps duplicates.
     */
    public final List<RecordMessage> constructorArguments = new ArrayList<>(0);
    public RecordMessage conclusion;

    public static EffectBuilder newBuilder() {
        return new EffectBuilder();
    }

    public void setReturn(ReturnContract effectType) {
        this.effectType = effectType;
    }

    public void setMultiplicity(Multiplicity kind) {
        this.kind = kind;
    }

    public void addConstructorArgument(RecordMessage expression) {
        constructorArguments.add(expression);
    }

    public void setConclusion(RecordMessage expression) {
        this.conclusion = expression;
    }
}
