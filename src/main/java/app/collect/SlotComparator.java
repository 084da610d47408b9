/*
 * A single-method comparison of two ints, usable as a lambda.
 */
package app.collect;

/**
 * Orders the int parts of two instructions.
 */
public interface SlotComparator {
    int compare(int left, int right);
}
