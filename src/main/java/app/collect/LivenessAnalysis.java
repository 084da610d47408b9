/*
 * Keeps the live values of one type's methods for each Remap; callers fill the concurrent map,
 * then read back lists or counts.
 */
package app.collect;

import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import analysis.resolve.ClassContext;
import analysis.resolve.ElementInfo;

/** The values of a class's methods that a renumbering leaves live, each as it is made again (MethodInliner2). */
public final class LivenessAnalysis {
    public final ElementInfo type;
    public final Map<Remap, ArrayList<Result>> live = new ConcurrentHashMap<>();

    public LivenessAnalysis(ElementInfo type) {
        this.type = type;
    }

    /** How many values are live. */
    public int remap(Remap remap) {
        return collect(remap).size();
    }

    public ArrayList<Result> collect(Remap remap) {
        // An absent Remap yields a fresh empty list that is not stored, so adding to it changes
        // nothing here, and remap then counts 0.
        return live.getOrDefault(remap, new ArrayList<>());
    }

    /** A live value: the instruction that makes it again in a body. */
    public interface Result {
        AbstractInstruction toInstruction(ClassContext context, FlowGraph body);
    }
}
