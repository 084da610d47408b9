package app.collect;

import java.util.function.Consumer;

/**
 * Orders two instructions of one kind by the parts that a writer names.
 */
public interface CompareContext {
    <T> int compare(T left, T right, Consumer<Comparison2> parts);
}
