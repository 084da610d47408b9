/*
 * Holds state that all subclasses share: the owner graph, wrappers, a matcher, directives, pending
 * actions, flags and sixteen rule tables, all final and set once. Subclasses supply simplify,
 * which gives the decisions for a rewritten program, and accept, which passes those decisions to a
 * sink.
 */
package app.graph;

import java.util.List;
import java.util.Map;
import java.util.Set;

import analysis.resolve.NodeTransformer;

import app.collect.Buffer2;
import app.collect.DefaultSource;
import app.collect.Flags;
import app.collect.PointsToGraph;
import app.collect.TypeMatcher;

/**
 * What the configuration's rules decide for a program: what they keep of each class, field and
 * method (the owner), the references they name, the tables that the kinds of rules fill, the
 * conditional rules, and the actions that wait until matching ends.
 */
public abstract class BaseGraph {
    public final PointsToGraph owner;
    public final Buffer2 wrappers;
    /** The tables that the kinds of rules fill, in the order the constructor takes them. */
    public final List<Object> tables;
    public final TypeMatcher matcher;
    public final Set directives;
    public final List pending;
    public final Flags.Options flags;

    protected BaseGraph(PointsToGraph owner, Buffer2 wrappers, Set table1, Set table2, Set table3, Set table4,
            Set table5, Set table6, TypeMatcher matcher, Set table7, Set table8, Set table9, Set table10,
            Set table11, Map table12, Map table13, Map table14, Map table15, Set table16, Set directives,
            List pending, Flags.Options flags, int unused) {
        this.owner = owner;
        this.wrappers = wrappers;
        // List.of keeps the tables in parameter order, so table7 is at index 6 even though matcher
        // comes between table6 and table7 in the parameters. List.of throws NullPointerException
        // on a null table, and readers must cast each Object entry back to Set or Map.
        this.tables = List.of(table1, table2, table3, table4, table5, table6, table7, table8, table9, table10,
                table11, table12, table13, table14, table15, table16);
        this.matcher = matcher;
        this.directives = directives;
        this.pending = pending;
        this.flags = flags;
    }

    public final PointsToGraph getOwner() {
        return owner;
    }

    /** The same decisions for the program as the rewriting leaves it. */
    public abstract BaseGraph simplify(NodeTransformer transformer);

    /** Hands what is decided to the sink. */
    public abstract void accept(DefaultSource sink);
}
