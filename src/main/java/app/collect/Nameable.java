/*
 * A single accessor gives the ElementInfo of the owning class.
 */
package app.collect;

import analysis.resolve.ElementInfo;

/** Something that names the program class it belongs to. */
public interface Nameable {
    ElementInfo elementInfo();
}
