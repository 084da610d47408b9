/*
 * Holds one unit's index, visitor descriptor, environment and outcome buffer in final fields set
 * once by the constructor. Callers read them through getters, wrap the unit with toView, or use
 * transform, which hands the tag to the caller's function.
 */
package app.binding;

import java.util.function.Function;

import analysis.resolve.Tag;
import analysis.resolve.TypeVisitorBase;

import app.collect.Buffer2;
import app.collect.ItemSource;
import app.collect.MapTransformer;

/**
 * A compiled unit within a unit.
 */
public final class CompiledUnit implements MapTransformer {
    private static final boolean assertionsDisabled = true;

    public final int index;
    public final TypeVisitorBase descriptor;
    public final Environment context;
    public final Buffer2 outcome;

    public CompiledUnit(int id, TypeVisitorBase type, Environment unit, Buffer2 pairs) {
        super();

        this.index = id;
        this.descriptor = type;
        this.context = unit;
        this.outcome = pairs;

        if (!assertionsDisabled) {
            unit.register(type);
        }
    }

    /**
     * Each call creates a new view.
     */
    public final UnitView toView() {
        return new UnitView(this);
    }

    @Override
    public final ItemSource transform(Tag state, Function keyFunc) {
        // The tag goes straight to keyFunc and the result is cast to ItemSource, so a keyFunc that
        // returns another type fails here with ClassCastException.
        return (ItemSource) keyFunc.apply(state);
    }

    public final TypeVisitorBase getDescriptor() {
        return this.descriptor;
    }

    /**
     * Get the outcome of this unit.
     *
     * @return the outcome buffer
     */
    public final Buffer2 getOutcome() {
        return outcome;
    }
}
