/*
 * A Scoped whose scope comes from its node cast to Container, or null when no node is set.
 */
package analysis.resolve;

import java.util.ArrayList;

public final class ChainedScope extends Scoped {
    @Override
    public final Scope scope() {
        if (node == null) {
            return null;
        }
        return ((Container) node).getScope();
    }

    public ChainedScope(Container container, ArrayList classBindings, ArrayList frameBindings) {
        super(container, classBindings, frameBindings);
    }
}
