/*
 * Value subtype keeping every default, so asReference on it returns null.
 */
package app.model3;

public class ReferenceValue extends Value {
}
