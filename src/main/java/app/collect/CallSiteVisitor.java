/*
 * visit maps each named method to an Action, whose apply carries the work out.
 */
package app.collect;

import analysis.resolve.Key;

/** Visits the methods that a policy names, giving for each what is to be done (MethodInliner2). */
public interface CallSiteVisitor {
    Action visit(Key method);

    interface Action {
        void apply();
    }
}
