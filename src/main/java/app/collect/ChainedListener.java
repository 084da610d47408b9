/*
 * Passes listener callbacks along a singly linked chain fixed at construction: each callback
 * forwards its arguments unchanged to the next link if there is one, and a null next ends the
 * chain.
 */
package app.collect;

public class ChainedListener implements OpenVisitor {

    public static final Context3 LOGGER = new Context3(TypeKeys.forClass(ChainedListener.class));


    public final ChainedListener next;

    /**
     * Forwards first, then flushes; because each link below does the same, a link n steps down
     * gets flush run n+1 times, so in A→B→C the flush on C runs three times.
     */
    public void notifyEvent(int i, Spec spec, MethodKey methodKey, MethodKey methodKey2) {
        ChainedListener chainedListener = this.next;
        if (chainedListener != null) {
            chainedListener.notifyEvent(i, spec, methodKey, methodKey2);
        }
        flush();
    }

    /**
     * Ignores its argument and builds a chain end with no next link.
     */
    public ChainedListener(int i) {
        this((ChainedListener) null);
    }

    public void onBreak(MethodKey methodKey) {
        ChainedListener chainedListener = this.next;
        if (chainedListener != null) {
            chainedListener.onBreak(methodKey);
        }
    }

    @Override
    public final Context3 getType() {
        return LOGGER;
    }

    public void onStart() {
        ChainedListener chainedListener = this.next;
        if (chainedListener != null) {
            chainedListener.onStart();
        }
    }

    public void onCreate(MethodKey methodKey) {
        ChainedListener chainedListener = this.next;
        if (chainedListener != null) {
            chainedListener.onCreate(methodKey);
        }
    }

    public final void flush() {
        ChainedListener chainedListener = this.next;
        if (chainedListener != null) {
            chainedListener.flush();
        }
    }

    public ChainedListener(ChainedListener chainedListener) {
        this.next = chainedListener;
    }

    public ChainedListener() {
        this(0);
    }

}
