/*
 * Pairs an item with whether it may be skipped and with a guard whose switch decides at run time
 * whether skippable items are skipped.
 */
package analysis.resolve;

/**
 * An item whose canonical form a check expects, unless the check is told to skip it: skipChild
 * says it may be skipped, and it is when its guard's context is set.
 */
public final class CheckedItem {
    public final WrapperBase item;
    public final boolean skip;
    public final Guard guard;

    public CheckedItem(WrapperBase item, boolean skip, Guard guard) {
        this.item = item;
        this.skip = skip;
        this.guard = guard;
    }

    public WrapperBase getType() {
        return item;
    }

    public boolean skipChild() {
        return skip;
    }

    public Guard getGuard() {
        return guard;
    }

    /** Tells whether skippable items are skipped. */
    public static final class Guard {
        /**
         * Each guard owns its own switch, which starts unset.
         */
        public final Switch context = new Switch();
    }

    public static final class Switch {
        /**
         * Volatile, so a value set on one thread is seen by readers on other threads without
         * locking.
         */
        private volatile boolean set;

        public boolean isSet() {
            return set;
        }

        public void set(boolean value) {
            set = value;
        }
    }
}
