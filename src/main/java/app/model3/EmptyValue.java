/*
 * The value of an empty slot; its only behaviour is printing as "none".
 */
package app.model3;

/**
 * The value of a slot that holds nothing (Value.NONE).
 */
public final class EmptyValue extends Value {
    @Override public String toString() {
        return "none";
    }
}
