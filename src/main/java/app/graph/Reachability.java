/*
 * An interface for the reached test, plus a static helper that combines the flags with whether an
 * annotation's class is reached.
 */
package app.graph;

import java.util.function.Function;

import analysis.resolve.ElementInfo;
import analysis.resolve.Frame;
import analysis.resolve.Tag;
import app.collect.Flags;
import app.collect.FlowUtil;

/** What a view of the program's graph knows of a class: whether it is reached. */
public interface Reachability {
    boolean isReached();

    /**
     * Whether the annotation that the analysis follows may be kept: keeping it is on, and its
     * class, when the program has it, is reached.
     */
    static boolean compute(FlowUtil.FlowTag tag, Flags.Options flags, Function<Tag, Frame> frames,
            Function<ElementInfo, Reachability> infos) {
        ElementInfo info = ElementInfo.of(frames.apply(tag.key));
        // Disabled flags give false without consulting infos. Otherwise a class the frames do not
        // know, where ElementInfo.of gives null, counts as allowed, and a known class must be
        // reached.
        return flags.enabled() && (info == null || infos.apply(info).isReached());
    }
}
