/*
 * An abstract subtype of BaseRecord that declares no members of its own.
 */
package app.collect;

public abstract class AbstractNode2 extends BaseRecord {
}
