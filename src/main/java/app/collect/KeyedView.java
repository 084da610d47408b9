package app.collect;

/**
 * A recorded metadata extension, seen beside its visitor role.
 */
public interface KeyedView {
}
