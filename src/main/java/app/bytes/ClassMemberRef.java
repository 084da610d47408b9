/*
 * Stores a member reference as an owner index, a name index and flags, all tied to an optional
 * pool. It gives the references a total order for sorting and writes them out. Its text form looks
 * the indexes up through the pool when one is attached.
 */
package app.bytes;

import app.util.NumberUtil;

/**
 * Reference to a class member: owner type index, name index and flags.
 */
public final class ClassMemberRef implements Comparable<ClassMemberRef> {
	public final Pool pool;
	public final int ownerIndex;
	public final int nameIndex;
	public final int flags;

	public ClassMemberRef(Pool pool, int ownerIndex, int nameIndex, int flags) {
		this.pool = pool;
		this.ownerIndex = ownerIndex;
		this.nameIndex = nameIndex;
		this.flags = flags;
	}

	/**
	 * References are ordered by owner index, then name index, then flags.
	 */
	@Override
	public int compareTo(ClassMemberRef o) {
		// Each key is compared only when all earlier keys are equal, so the owner alone decides
		// unless two owners match.
		if (ownerIndex != o.ownerIndex) {
			return NumberUtil.compare(ownerIndex, o.ownerIndex);
		}
		if (nameIndex != o.nameIndex) {
			return NumberUtil.compare(nameIndex, o.nameIndex);
		}
		return NumberUtil.compare(flags, o.flags);
	}

	public void writeTo(Pool.Scoped out) {
		// The fields are written as three fixed-width ints in owner, name, flags order, the same
		// order the sort uses.
		out.writeInt(ownerIndex);
		out.writeInt(nameIndex);
		out.writeInt(flags);
	}

	@Override
	public String toString() {
		// Without a pool the indexes cannot be looked up, so the raw numbers are printed instead.
		if (pool == null) {
			return ownerIndex + " " + nameIndex + " " + flags;
		}
		return pool.getTypes().get(ownerIndex) + ": " +
				pool.getStrings().get(nameIndex) + " " +
				pool.formatFlags(flags);
	}

	public int getOwnerIndex() {
		return ownerIndex;
	}

	public int getNameIndex() {
		return nameIndex;
	}

	public int getFlags() {
		return flags;
	}
}
