/*
 * toString walks the iterable once, so a lazily computed one is evaluated in full; elements are
 * separated by a comma and a space, for example [a, b].
 */
package app.collect;

/** Base of the lazily computed iterables; toString lists the elements. */
public abstract class IterableBase implements Iterable {
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("[");
        for (Object element : this) {
            builder.append(builder.length() == 1 ? "" : ", ").append(element);
        }
        return builder.append(']').toString();
    }
}
