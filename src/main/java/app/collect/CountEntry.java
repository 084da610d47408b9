package app.collect;

// Base for an element paired with a count; equal to any CountedEntry with the same count and element.
public abstract class CountEntry implements CountedEntry {
    @Override
    public final boolean equals(Object obj) {
        // Equality depends only on count and element, so any CountedEntry implementation can be
        // equal to this.
        if (obj instanceof CountedEntry) {
            CountedEntry that = (CountedEntry) obj;
            return this.getCount() == that.getCount() && ObjectsEquals.equalObjects(this.getElement(), that.getElement());
        }
        return false;
    }

    @Override
    public final int hashCode() {
        Object e = this.getElement();
        // Kept consistent with equals. For example, element hash 6 and count 3 give 5.
        return ((e == null) ? 0 : e.hashCode()) ^ this.getCount();
    }

    @Override
    public final String toString() {
        String str = String.valueOf(getElement());
        int count = getCount();
        // A count of 1 prints the element alone.
        return (count == 1) ? str : (str + " x " + count);
    }
}
