/*
 * Applies a finished GraphColoring. allocate pushes each value's register into its interval and
 * records value and register pairs in the sink. holds then checks the intervals of the coloring's
 * graph for spills and overlaps.
 */
package app.collect;

import java.util.Comparator;
import java.util.List;

import analysis.resolve.Result;
import analysis.spill.Interval;

/**
 * What the register allocation pass gives: the colouring written into the values' intervals and,
 * value by value, into the sink. It holds when every value that needs a register has one and no
 * two values live at once share one.
 */
public final class RegisterAssignment extends Result {
    public final Sink sink;
    public final GraphColoring.Coloring coloring;

    public RegisterAssignment(FlowGraph body, Sink sink, GraphColoring.Coloring coloring, Flags options) {
        this.sink = sink;
        this.coloring = coloring;
    }

    public Result allocate() {
        // Entries go out in ascending value number, so the sink gets the same sequence whatever
        // the map's order; value 4 in register 2 writes 4 then 2, even when the value has no
        // interval.
        coloring.registers.entrySet().stream().sorted(Comparator.comparingInt(entry -> entry.getKey().number)).forEach(entry -> {
            if (entry.getKey().interval != null) {
                entry.getKey().interval.assignRegister(entry.getValue());
            }
            sink.writeInt(entry.getKey().number).writeInt(entry.getValue());
        });
        return this;
    }

    @Override
    public boolean holds() {
        List<Interval> intervals = coloring.graph.intervals;
        // Any spilled interval fails at once; otherwise every ordered pair of distinct intervals
        // is compared, so the check grows with the square of the interval count.
        for (Interval one : intervals) {
            if (one.isSpilled()) {
                return false;
            }
            for (Interval other : intervals) {
                if (one != other && one.intersect(other) >= 0 && one.fitsAt(other.register(), other.type().isWide())) {
                    return false;
                }
            }
        }
        return true;
    }
}
