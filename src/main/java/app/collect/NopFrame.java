/*
 * Empty final subclass of ValueResult that adds no state or behaviour.
 */
package app.collect;

public final class NopFrame extends ValueResult {
}
