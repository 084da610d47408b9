/*
 * Owns one InterferenceGraph created with the object and hands out that same instance each time.
 */
package app.collect;

/** Holds the interference graph that a register allocation pass fills and colours. */
public class InterferenceSource {
    private final InterferenceGraph interference = new InterferenceGraph();

    public InterferenceGraph getInterference() {
        return interference;
    }
}
