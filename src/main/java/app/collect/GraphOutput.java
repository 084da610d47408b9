/*
 * Passes the collected members straight to the context's addTypes, with no filtering or copying
 * here.
 */
package app.collect;

import java.util.Set;

import analysis.resolve.ClassContext;

/** Where a class graph (ClassGraphWriter) writes the members it collected: into the context's collected set. */
public final class GraphOutput {
    private GraphOutput() {
    }

    public static void write(ClassContext context, Set members) {
        context.addTypes(members);
    }
}
