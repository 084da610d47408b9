/*
 * Gives an entry the small int label by which a list indexes it.
 */
package app.labels;

/** An entry of a LabelledList: its label, a small non-negative int. */
public interface LabelEntry {
    int getLabel();
}
