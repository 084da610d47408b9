/*
 * Marks every subclass as atomic by making isAtomic always return true.
 */
package app.collect;

/** A condition on one argument. */
public abstract class LeafTranslation extends Translation {
    @Override
    public boolean isAtomic() {
        return true;
    }
}
