/*
 * Holds a key and a value twice over, as raw text and as its parsed Value; all four fields are
 * fixed at construction.
 */
package pairs;

/** A key and a value, each as text and as the value that the text stands for. */
public class Pair {
    public final String key;
    public final Value keyValue;
    public final String value;
    public final Value valueValue;

    public Pair(String key, Value keyValue, String value, Value valueValue) {
        this.key = key;
        this.keyValue = keyValue;
        this.value = value;
        this.valueValue = valueValue;
    }
}
