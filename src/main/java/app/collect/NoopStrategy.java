/*
 * Do-nothing PageStrategy shared as a singleton: every hook returns at once, and collectKeys
 * yields an empty set.
 */
package app.collect;

import java.util.Set;

import analysis.resolve.Context2;
import analysis.resolve.ElementInfo;
import app.model3.Frame;

/** The strategy when the analysis of handles is off: it keeps nothing and collects nothing. */
public final class NoopStrategy extends PageStrategy {
    /**
     * Built eagerly, so instance() always returns this same object.
     */
    private static final NoopStrategy INSTANCE = new NoopStrategy();

    public static NoopStrategy instance() {
        return INSTANCE;
    }

    @Override
    public void applyConfig(ElementInfo elementInfo, Config config) {
    }

    @Override
    public Set collectKeys(FlowGraph body, Listener listener, Frame frame) {
        // Returns Sets.emptySet() whatever the body, listener or frame.
        return Sets.emptySet();
    }

    @Override
    public void evictAll(Context2 environment) {
    }

    @Override
    public void removeEntry(Context2 environment) {
    }

    @Override
    public void insertEntry(FlowGraph body, Listener listener) {
    }
}
