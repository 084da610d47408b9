/*
 * Wraps one integer index with an optional pool and orders instances by the index alone.
 */
package app.bytes;

import app.util.NumberUtil;

/**
 * Index into the pool's member reference list.
 */
public class PoolIndex implements Comparable<PoolIndex> {

	public final Pool pool;
	public final int index;

	public PoolIndex(Pool pool, int index) {
		this.pool = pool;
		this.index = index;
	}

	@Override
	public String toString() {
		// With no pool attached only the number can be shown; otherwise the member reference at
		// that index is printed.
		if (pool == null) {
			return String.valueOf(index);
		} else {
			return pool.getMemberRefs().get(index).toString();
		}
	}

	public void writeTo(Pool.Scoped out) {
		out.writeInt(index);
	}

	@Override
	public int compareTo(PoolIndex o) {
		return NumberUtil.compare(index, o.index);
	}

	public int getIndex() {
		return index;
	}
}
