/*
 * Combines the Sequence and java.util.Set types without adding members.
 */
package app.collect;

import java.util.Set;

public interface NamedSet extends Sequence, Set {
}
