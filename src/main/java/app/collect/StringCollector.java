/*
 * Appends each part to one builder; build may be called again later and then includes every part
 * added since.
 */
package app.collect;

/** Collects the strings handed to it; build gives them joined in the order they came. */
public final class StringCollector<T extends CharSequence> {
    private final StringBuilder text = new StringBuilder();

    public void add(T part) {
        text.append(part);
    }

    public String build() {
        return text.toString();
    }
}
