/*
 * Abstract strategy over config, key collection and entry insertion, removal and eviction; the
 * static factories choose which concrete strategy callers get.
 */
package app.collect;

import analysis.resolve.Context2;
import app.model3.Frame;
import java.util.Set;

public abstract class PageStrategy {
    public abstract void applyConfig(analysis.resolve.ElementInfo elementInfo, Config config);

    public abstract Set collectKeys(FlowGraph body, Listener listener, Frame frame);

    public abstract void evictAll(Context2 environment);

    public abstract void removeEntry(Context2 environment);

    public abstract void insertEntry(FlowGraph body, Listener listener);

    public static PageStrategy create(analysis.resolve.ClassContext classContext) {
        // The class context's settings pick the flow analyzer when enabled, otherwise
        // NoopStrategy.instance().
        return classContext.settings().enabled ? new HandleFlowAnalyzer(classContext) : NoopStrategy.instance();
    }

    public static NoopStrategy createDefault() {
        return NoopStrategy.instance();
    }

}
