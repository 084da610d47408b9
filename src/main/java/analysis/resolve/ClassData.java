/*
 * Picks the program interfaces out of a ClassContext's definitions, filtering and sorting again on
 * every call.
 */
package analysis.resolve;

import java.util.ArrayList;
import java.util.List;

/**
 * The program classes of a ClassContext, by kind.
 */
public final class ClassData {
    private final ClassContext<?> context;

    public ClassData(ClassContext<?> context) {
        this.context = context;
    }

    /** The program interfaces, in type order. */
    public List<ElementInfo> interfaces() {
        List<ElementInfo> interfaces = new ArrayList<>();
        for (Frame frame : context.getFrames()) {
            if (frame.isProgram() && frame.isInterface()) {
                interfaces.add((ElementInfo) frame);
            }
        }
        // Sorting by type gives a fixed order that does not depend on the map's iteration order.
        // Each call returns a new list.
        interfaces.sort((a, b) -> a.type.compareTo(b.type));
        return interfaces;
    }
}
