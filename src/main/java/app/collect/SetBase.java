package app.collect;

/** Base of the link sets. */
public abstract class SetBase implements SetLike {
}
