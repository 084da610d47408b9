/*
 * Abstract extension of SlotBase that declares no members of its own.
 */
package app.collect;

public abstract class AbstractSlot extends SlotBase {
    
}
