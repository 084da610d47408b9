/*
 * Targets are added straight to the final list, which keeps them in insertion order.
 */
package analysis.resolve;

import java.util.ArrayList;
import java.util.List;

/** The targets that a run visits, in order. */
public class RunSet {
    public final List<Target> targets = new ArrayList<>();

    public interface Target {
        void visit();
    }
}
