/*
 * Value subtype keeping every default, so even asLiteral on it returns null.
 */
package app.model3;

public class LiteralValue extends Value {
}
