/*
 * A never-instantiated holder for Flow, an immutable triple of the independent flags primary,
 * sealed and open, read through the public fields or their getters.
 */
package app.graph;

/** How values flow into a field (DependencyTracker2 stores the primary flows). */
public final class Flows {
    private Flows() {
    }

    public static final class Flow {
        public final boolean primary, sealed, open;

        public Flow(boolean primary, boolean sealed, boolean open) {
            this.primary = primary;
            this.sealed = sealed;
            this.open = open;
        }

        public boolean isPrimary() {
            return primary;
        }

        public boolean isSealed() {
            return sealed;
        }

        public boolean isOpen() {
            return open;
        }
    }
}
