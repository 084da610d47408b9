package app.collect;

/** Base of the hand-written iterators; remove() is supported only where a subclass gives it. */
public abstract class BaseIterator implements ObjectIterator {
}
