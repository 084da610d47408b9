/*
 * Wraps a SlotPair so that a visitor can fill in its source spec and its left and right method
 * keys; each setter forwards to SlotPair's static setter for that part.
 */
package app.collect;

/** Sets the parts of a SlotPair while the pair's visitor runs: the field and the two methods. */
public final class SwitchNode {
    public final SlotPair pair;

    public SwitchNode(SlotPair pair) {
        this.pair = pair;
    }

    public void setSource(Spec source) {
        SlotPair.setSource(pair, source);
    }

    public void setLeft(MethodKey left) {
        SlotPair.setLeft(pair, left);
    }

    public void setRight(MethodKey right) {
        SlotPair.setRight(pair, right);
    }
}
