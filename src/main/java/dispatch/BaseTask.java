package dispatch;

/**
 * Base of the dispatchers that run messages on threads of their own.
 */
public abstract class BaseTask extends Dispatcher {
}
