/*
 * Declares one abstract callback per kind of program part, each answering whether the walk
 * continues into that part. Subclasses must implement all nine; visitElementInfo differs from
 * visitInfo only in also receiving the Handler that goes with the element.
 */
package app.collect;

import analysis.resolve.ConfigHolder;
import analysis.resolve.Element;
import analysis.resolve.ElementInfo;
import analysis.resolve.ImmutableArraySet;
import analysis.resolve.RunSet;
import analysis.resolve.Scope;
import analysis.resolve.SwitchNode;
import app.graph.Handler;

/** Visits the parts of a program; each visit tells whether the walk goes on into that part. */
public abstract class ProgramVisitor {
    public abstract boolean visitInfo(ElementInfo info);

    public abstract boolean visitElementInfo(ElementInfo info, Handler handler);

    public abstract boolean visitScope(Scope scope);

    public abstract boolean visitArraySet(ImmutableArraySet set);

    public abstract boolean visitConfig(ConfigHolder config);

    public abstract boolean visitElement(Element element);

    public abstract boolean visitRuns(RunSet runs);

    public abstract boolean visitSequence(Sequence sequence);

    public abstract boolean visitSwitch(SwitchNode switchNode);
}
