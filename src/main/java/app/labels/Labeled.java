/*
 * Declares a single accessor returning an object's string label.
 */
package app.labels;

public interface Labeled {
	String getLabel();
}
