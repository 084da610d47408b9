/*
 * Holds two identity maps, one from Element to Element and one from Key to Key, each created only
 * on its first put, plus two flags. Each map stays null until its first put, so hasForward and
 * hasBackward tell whether getForward and getBackward will return a map or null.
 */
package app.collect;

import analysis.resolve.Element;
import analysis.resolve.Key;
import java.util.IdentityHashMap;

public final class ReferenceMapState {
    public IdentityHashMap<Element, Element> forward;
    public IdentityHashMap<Key, Key> backward;
    /**
     * Both flags start false and only become true; nothing here clears them.
     */
    public boolean marked, finalized;

    public ReferenceMapState() {
    }

    public final void putForward(Element element, Element element2) {
        if (this.forward == null) {
            this.forward = new IdentityHashMap();
        }
        this.forward.put(element, element2);
    }

    public final void putBackward(Key fontFace, Key fontFace2) {
        if (this.backward == null) {
            this.backward = new IdentityHashMap();
        }
        this.backward.put(fontFace, fontFace2);
    }

    /**
     * Static form of getBackward, returning null as well before any putBackward.
     */
    public static IdentityHashMap<Key, Key> backwardOf(ReferenceMapState state) {
        return state.backward;
    }

    public final IdentityHashMap<Key, Key> getBackward() {
        return this.backward;
    }

    public final boolean hasForward() {
        return this.forward != null;
    }

    public final boolean hasBackward() {
        return this.backward != null;
    }

    public final IdentityHashMap<Element, Element> getForward() {
        return this.forward;
    }

    public final boolean isMarked() {
        return this.marked;
    }

    public final void mark() {
        this.marked = true;
    }

    public final boolean isFinalized() {
        return this.finalized;
    }

    public final void markFinalized() {
        this.finalized = true;
    }
}
