/*
 * Declares how a message is run for a scoped target.
 */
package dispatch;

import scope.Scoped;

/**
 * Runs messages for a scope, on whatever thread the dispatcher chooses.
 */
public abstract class Dispatcher {
    public abstract void dispatch(Scoped target, Runnable message);
}
