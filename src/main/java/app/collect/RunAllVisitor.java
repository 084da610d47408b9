/*
 * Program visitor whose every visit method returns true, acting on only three node kinds: it
 * attaches its Config to each ConfigHolder, visits every RunSet target, and enters a switch node's
 * body.
 */
package app.collect;

import app.parser.Config;
import analysis.resolve.ConfigHolder;
import analysis.resolve.Element;
import analysis.resolve.ElementInfo;
import app.graph.Handler;
import analysis.resolve.ImmutableArraySet;
import analysis.resolve.RunSet;
import analysis.resolve.Scope;
import analysis.resolve.SwitchNode;

public final class RunAllVisitor extends ProgramVisitor {
    public final Config owner;

    public RunAllVisitor(Config owner) {
        this.owner = owner;
    }

    @Override
    public final boolean visitInfo(ElementInfo info) {
        return true;
    }

    @Override
    public final boolean visitElementInfo(ElementInfo info, Handler handler) {
        return true;
    }

    @Override
    public final boolean visitScope(Scope scope) {
        return true;
    }

    @Override
    public final boolean visitArraySet(ImmutableArraySet set) {
        return true;
    }

    @Override
    public final boolean visitConfig(ConfigHolder config) {
        // Binds the holder to this visitor's owner Config, the only state the visitor keeps.
        config.attach(owner);
        return true;
    }

    @Override
    public final boolean visitElement(Element element) {
        return true;
    }

    @Override
    public final boolean visitRuns(RunSet runs) {
        // Visits each target in iteration order before returning; an exception from any target
        // propagates and skips the remaining ones.
        for (var target : runs.targets) {
            target.visit();
        }
        return true;
    }

    @Override
    public final boolean visitSequence(Sequence sequence) {
        return true;
    }

    @Override
    public final boolean visitSwitch(SwitchNode switchNode) {
        // Only enters the body; the switch node itself is not otherwise inspected here.
        switchNode.body.enter();
        return true;
    }
}
