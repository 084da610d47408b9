/*
 * Links each owner to its parent, and getOwner climbs past detached owners. ROOT has no parent and
 * is not detached, so climbing always stops there.
 */
package app.collect;

/**
 * What a definition belongs to while it is built: an owner may be detached from the tree of
 * owners, and then its parent stands for it.
 */
public class Owner {
    private static final Owner ROOT = new Owner(null, false);

    public final Owner parent;
    public final boolean detached;

    public Owner(Owner parent, boolean detached) {
        this.parent = parent;
        this.detached = detached;
    }

    static Owner root() {
        return ROOT;
    }

    public boolean isDetached() {
        return detached;
    }

    public Owner getParent() {
        return parent;
    }

    public Owner getOwner() {
        // Recurses up to the first attached owner: with A attached, B detached under A and C
        // detached under B, C.getOwner() returns A, so a detached owner needs a non-null parent.
        return detached ? parent.getOwner() : this;
    }
}
