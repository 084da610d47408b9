package app.bytes;

import app.util.NumberUtil;

/**
 * Combination of an owner index, a name index and a descriptor index.
 * Ordered by owner, then descriptor, then name.
 */
public final class TypeNameIndex implements Comparable<TypeNameIndex> {
	public final Pool pool;
	/**
	 * index to strings list
	 */
	public final int nameIndex;
	/**
	 * index to types list
	 */
	public final int descIndex;
	public final int ownerIndex;

	/**
	 * The first argument is stored as ownerIndex.
	 */
	public TypeNameIndex(Pool pool, int typeNameIndex, int nameIndex, int descIndex) {
		this.pool = pool;
		this.ownerIndex = typeNameIndex;
		this.nameIndex = nameIndex;
		this.descIndex = descIndex;
	}

	@Override
	public int compareTo(TypeNameIndex o) {
		// Order is owner, then descriptor, then name, so entries sharing an owner and descriptor
		// stay adjacent.
		if (ownerIndex != o.ownerIndex) {
			return NumberUtil.compare(ownerIndex, o.ownerIndex);
		}
		if (descIndex != o.descIndex) {
			return NumberUtil.compare(descIndex, o.descIndex);
		}
		return NumberUtil.compare(nameIndex, o.nameIndex);
	}

	/**
	 * Owner and name are written as varints but the descriptor as a fixed int; readers must decode
	 * in this exact order and width.
	 */
	public void writeTo(Pool.Scoped out) {
		out.writeVarint(ownerIndex);
		out.writeVarint(nameIndex);
		out.writeInt(descIndex);
	}

	@Override
	public String toString() {
		// The owner is not printed when the pool is set.
		if (pool == null) {
			return ownerIndex + " " + nameIndex + " " + descIndex;
		}
		return pool.getStrings().get(nameIndex) + '.' +
				pool.getTypes().get(descIndex);
	}

	public int getNameIndex() {
		return nameIndex;
	}


	public int getDescIndex() {
		return descIndex;
	}


	public int getOwnerIndex() {
		return ownerIndex;
	}
}
