/*
 * Gives a lowering one Lowerer, which collects finalizer keys in a list that keeps their order and
 * any duplicates.
 */
package app.collect;

import java.util.ArrayList;
import java.util.List;

/**
 * What a lowering of Kotlin metadata runs in: its lowerer, which keeps the keys of the items to
 * finalize (FinalizerAdapter).
 */
public final class LoweringContext {
    /** Keeps the finalizer keys in the order they are added. */
    public static final class Lowerer {
        public final List<Integer> finalizers = new ArrayList<>();

        public void addFinalizer(int key) {
            finalizers.add(key);
        }
    }

    /**
     * Made with the context and never replaced, so every getLowerer call returns the same Lowerer.
     */
    private final Lowerer lowerer = new Lowerer();

    public Lowerer getLowerer() {
        return lowerer;
    }
}
