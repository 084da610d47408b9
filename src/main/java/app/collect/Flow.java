/*
 * Two shared instances tell whether a walk goes on or stops. Callers test isStop, and visit passes
 * the given chain position back unchanged.
 */
package app.collect;

/** Whether a walk goes on after an element or stops there. */
public final class Flow extends Done {
    /**
     * Created once, so the same two objects are returned every time and can also be compared by
     * identity.
     */
    private static final Flow PROCEED = new Flow(false), STOP = new Flow(true);

    private final boolean stop;

    private Flow(boolean stop) {
        this.stop = stop;
    }

    public static Flow proceed() {
        return PROCEED;
    }

    public static Flow stop() {
        return STOP;
    }

    public boolean isStop() {
        return stop;
    }

    /** The position that the instructions built from here on take: the node as it stands, none being shared. */
    public ChainNode visit(ChainNode position) {
        return position;
    }
}
