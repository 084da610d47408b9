package pairs;

/** The value that the key or value text of a Pair stands for. */
public interface Value {
}
