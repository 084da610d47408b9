package app.collect;

import java.util.Map;

/**
 * A live view of one position in the IntHashMap arrays. Reads and setValue go straight to those
 * arrays.
 */
public final class IndexedEntry implements Element, Map.Entry<Object, Object> {
	
	public final IntHashMap names;
	
	/**
	 * Not final, so one entry object can be moved to another position.
	 */
	public int index;
	
	public IndexedEntry(IntHashMap names, int index) {
		this.names = names;
		this.index = index;
	}
	
	@Override
	public boolean equals(Object o) {
		if (!(o instanceof Map.Entry) || names.keys[index] != ((Integer) ((Map.Entry<?, ?>) o).getKey())) {
			return false;
		}
		Object val = names.values[index];
		Object val2 = ((Map.Entry<?, ?>) o).getValue();
		return val == null?val2 == null:val.equals(val2);
	}
	
	@Override
	public Object setValue(Object newValue) {
		Object[] values = names.values;
		int i = index;
		Object oldValue = values[i];
		values[i] = newValue;
		return oldValue;
	}
	
	@Override
	public int getIntKey() {
		return names.keys[index];
	}
	
	@Override
	public Object getKey() {
		return names.keys[index];
	}
	
	@Override
	public Object getValue() {
		return names.values[index];
	}
	
	/**
	 * Follows the Map.Entry rule of key hash XOR value hash. An int key hashes to itself.
	 */
	@Override
	public int hashCode() {
		IntHashMap names = this.names;
		return (names.keys[index]) ^ ((names.values[index] == null) ? 0 : names.values[index].hashCode());
	}
	
	@Override
	public String toString() {
		return names.keys[index] + "=>" + names.values[index] ;
	}
}
