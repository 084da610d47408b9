/*
 * Two-valued enum with a factory method for each constant; isNotNull is false only for NULL.
 */
package app.collect;

/** Whether a value is null (NULL) or not (NOT_NULL), as a condition on it tests. */
public enum Nullness {
    NULL, NOT_NULL;

    public static Nullness isNull() {
        return NULL;
    }

    public static Nullness notNull() {
        return NOT_NULL;
    }

    public boolean isNotNull() {
        return this == NOT_NULL;
    }
}
