/*
 * Yields elements that a subclass computes one at a time. hasNext() calls computeNext() at most
 * once per element and keeps the result in nextElement, and next() hands that element out. The
 * state field moves from NOT_READY to READY, or to DONE once endOfData() has run, and FAILED
 * blocks all further use.
 */
package app.collect;

import java.util.NoSuchElementException;

/**
 * An iterator whose subclass computes one element at a time in computeNext(), calling endOfData()
 * once there are no more. The element is computed when hasNext() first needs it.
 */
public abstract class AbstractIterator extends UnmodifiableIterator {
    private static final int READY = 0, NOT_READY = 1, DONE = 2, FAILED = 3;
    private int state = NOT_READY;
    private Object nextElement;

    public abstract Object computeNext();

    /** Marks the end; the value computeNext() returns with it is ignored. */
    public final Object endOfData() {
        state = DONE;
        return null;
    }

    @Override
    public final boolean hasNext() {
        if (state == FAILED) {
            throw new IllegalStateException();
        }
        if (state == NOT_READY) {
            // A throwing computeNext() leaves the iterator failed.
            state = FAILED;
            nextElement = computeNext();
            // endOfData(), called from inside computeNext(), has already set DONE; only when it
            // has not does the computed value become the pending element.
            if (state != DONE) {
                state = READY;
            }
        }
        return state == READY;
    }

    @Override
    public final Object next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        // NOT_READY makes the next hasNext() compute a fresh element, and clearing nextElement
        // drops the iterator's reference to the element it just returned.
        state = NOT_READY;
        Object result = nextElement;
        nextElement = null;
        return result;
    }
}
