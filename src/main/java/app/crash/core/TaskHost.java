/*
 * Holds the settings for one TaskEngine and builds that engine from them during construction.
 * postTask forwards work to the engine's submit with the caller's key and force flag. dispatch
 * ignores the scope and goes through the static enqueue instead.
 */
package app.crash.core;

import dispatch.BaseTask;
import scope.Scoped;

/**
 * Dispatches work to a TaskEngine built from the settings given to it.
 */
public class TaskHost extends BaseTask {
    public TaskEngine engine;
    public final int priority;
    public final int queueSize;
    public final long delayMillis;
    public final String tag;

    public TaskHost(int priority, int queueSize, long delayMillis, String tag) {
        this.priority = priority;
        this.queueSize = queueSize;
        this.delayMillis = delayMillis;
        this.tag = tag;
        // This call must follow the four assignments because createEngine reads those final
        // fields; before they are assigned they are still zero or null.
        this.engine = createEngine();
    }

    /**
     * Being final, this method cannot be overridden, so subclasses cannot change the engine the
     * constructor builds.
     */
    public final TaskEngine createEngine() {
        return new TaskEngine(priority, queueSize, delayMillis, tag);
    }
    
    /**
     * Submits a task for execution.
     */
    public final void postTask(Runnable task, KeyProvider key, boolean force) {
        engine.submit(task, key, force);
    }
        
    @Override
    public void dispatch(Scoped scope, Runnable message) {
        TaskEngine.enqueue(engine, message, null, false, 6, null);
    }
}
