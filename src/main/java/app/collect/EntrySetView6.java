/*
 * Presents the entries of an IdentityTable, which maps object keys to int values, as a set view.
 * Membership, removal, clearing, iteration and size all act directly on that table. Lookups hash
 * the key by identity into the key array and probe linearly until they find the key or an empty
 * slot. The null key is kept apart at nullIndex.
 */
package app.collect;

import java.util.Map;

public final class EntrySetView6 extends AbstractEntrySet implements EntryCollection
{
	@Override
	public final boolean contains (java.lang.Object o)
	{
		if (!(o instanceof Map.Entry)) return false;
		Map.Entry entry = (Map.Entry) o;
		Object val = entry.getValue();
		// Only entries whose value is a non-null Integer can match, since the table holds plain
		// ints; any other entry is reported absent.
		if (val != null && entry.getValue() instanceof Integer)
		{
			Object key = entry.getKey();
			int value = (Integer) entry.getValue();
			if (key == null)
			{
				IdentityTable table = this.table;
				return table.containsNullKey && table.values[table.nullIndex] == value;
			}
			Object[] keys = this.table.keys;
			// open addressing with linear probing on the key's identity hash
			int pos = IdentityTable.home (key, this.table.mask);
			Object current = keys[pos];
			// An empty slot ends the probe chain, so the key is absent.
			if (current == null) return false;
			if (key == current) return this.table.values[pos] == value;
			do
			{
				// Masking wraps the probe back to the start past the array's end; for example,
				// with mask 7, position 7 moves to 0.
				pos = (pos + 1) & this.table.mask;
				current = keys[pos];
				if (current == null) return false;
			}
			while (key != current);
			return this.table.values[pos] == value;
		}
		return false;
	}

	@Override
	public final boolean remove (java.lang.Object varargs)
	{
		if (!(varargs instanceof Map.Entry)) return false;
		Map.Entry sup = (Map.Entry) varargs;
		Object val = sup.getValue();
		if (val != null && sup.getValue() instanceof Integer)
		{
			Object key = sup.getKey();
			int value = (Integer) sup.getValue();
			if (key == null)
			{
				IdentityTable table = this.table;
				// The null-key entry is removed only when its stored value equals the entry's
				// value.
				if (table.containsNullKey && table.values[table.nullIndex] == value)
				{
					IdentityTable.removeNullEntry (table);
					return true;
				}
				return false;
			}
			Object[] keys = this.table.keys;
			int pos = IdentityTable.home (key, this.table.mask);
			Object current = keys[pos];
			if (current == null) return false;
			if (current == key)
			{
				if (this.table.values[pos] == value)
				{
					IdentityTable.removeEntry (this.table, pos);
					return true;
				}
				return false;
			}
			do
			{
				pos = (pos + 1) & this.table.mask;
				current = keys[pos];
				if (current == null) return false;
			}
			while (current != key || this.table.values[pos] != value);
			IdentityTable.removeEntry (this.table, pos);
			return true;
		}
		return false;
	}

	@Override
	public final void clear()
	{
		this.table.clear();
	}

	@Override
	public final ObjectIterator iterator()
	{
		return new OwnedIterator (this.table, 0);
	}

	@Override
	public final int size()
	{
		return this.table.size;
	}

	public EntrySetView6 (IdentityTable map)
	{
		super();
		this.table = map;
	}

	public EntrySetView6 (IdentityTable map, int ignored)
	{
		this(map);
	}

	public final IdentityTable table;
}
