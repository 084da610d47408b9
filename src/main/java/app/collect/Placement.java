/*
 * Orders placements of a spec at an index, each either owned by an instruction or given an
 * explicit priority, and tests one against a sorted set of others. Ordering runs by priority, then
 * index, then the spec's fixed, wide and locked flags, then owner. isConflicting maps each other
 * placement's priority to an index through a HashMap.
 */
package app.collect;

import java.util.HashMap;
import java.util.Iterator;
import java.util.TreeSet;

public class Placement implements Comparable {
	private static final boolean assertionsOff = true;

	public final int index;
	public final int priority;
	public final AbstractInstruction owner;
	public final PlacementSpec spec;

	public Placement(int index, PlacementSpec spec, AbstractInstruction owner) {
		if (!assertionsOff && !owner.isValid())
			throw new AssertionError();

		this.index = index;
		// Owner-built placements get the lowest priority, so they sort at or before every other
		// placement and isConflicting skips them.
		this.priority = Integer.MIN_VALUE;
		this.owner = owner;
		this.spec = spec;
	}

	public Placement(int index, int priority, PlacementSpec spec) {
		this.index = index;
		this.priority = priority;
		this.owner = null;
		this.spec = spec;
	}

	@Override
	public final boolean equals(Object obj) {
		if (!(obj instanceof Placement))
			return false;

		var other = (Placement) obj;

		// Spec and owner are compared by reference, not with equals.
		return other.priority == priority && other.index == index && other.spec == spec && other.owner == owner;
	}

	@Override
	public final int hashCode() {
		int hashCode = 3 * index + priority;

		hashCode = 5 * spec.hashCode() + hashCode;
		hashCode += owner == null ? 0 : owner.hashCode();

		return hashCode;
	}

	@Override
	public final int compareTo(Object obj) {
		var other = (Placement) obj;

		int difference = Integer.compare(priority, other.priority);

		if (difference == 0) {
			// For equal priority 2 and index 4, a non-fixed spec sorts first, since
			// Boolean.compare(false, true) is -1; a null owner sorts before a non-null one.
			difference = index - other.index;

			if (difference == 0)
				if (spec.isFixed() != other.spec.isFixed())
					difference = Boolean.compare(spec.isFixed(), other.spec.isFixed());
				else if (spec.isWide() != other.spec.isWide())
					difference = Boolean.compare(spec.isWide(), other.spec.isWide());
				else if (spec.isLocked() != other.spec.isLocked())
					difference = Boolean.compare(spec.isLocked(), other.spec.isLocked());
				else if (owner == null)
					difference = other.owner == null ? 0 : -1;
				else if (other.owner == null)
					difference = 1;
				else
					difference = owner.key() - other.owner.key();
		}

		return difference;
	}

	public final boolean isConflicting(HashMap map, TreeSet set) {
		var values = set.iterator();

		while (values.hasNext()) {
			var placement = (Placement) values.next();

			if (placement.priority == Integer.MIN_VALUE || placement == this)
				continue;

			// A priority absent from the map makes this unboxing throw NullPointerException.
			int value = (int) map.get(placement.priority);

			if ((spec.isWide() && index + 1 == value) || index == value)
				return true;

			// When the other spec is wide, the index after its mapped one is tested as well.
			if (placement.spec.isWide()) {
				value = 1 + (int) map.get(placement.priority);

				if ((spec.isWide() && index + 1 == value) || index == value)
					return true;
			}
		}

		return false;
	}
}
