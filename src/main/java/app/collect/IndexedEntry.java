/*
 * A live Map.Entry view over one slot of an OpenHashMap's parallel keys and valueTable arrays,
 * selected by index. Reads and setValue go straight to those arrays.
 */
package app.collect;

import java.util.Map;

public final class IndexedEntry implements KeyRef {
	
	public final OpenHashMap names;
	
	public int index;
	
	public IndexedEntry(OpenHashMap names, int index) {
		this.names = names;
		this.index = index;
	}
	
	@Override
	public boolean equals(Object o) {
		// Keys are compared as ints, so the other entry's key must be an Integer. The value
		// comparison treats two nulls as equal.
		if (!(o instanceof Map.Entry) || names.keys[index] != ((Integer) ((Map.Entry<?, ?>) o).getKey())) {
			return false;
		}
		Object val = names.valueTable[index];
		Object val2 = ((Map.Entry<?, ?>) o).getValue();
		return val == null?val2 == null:val.equals(val2);
	}
	
	@Override
	public Object setValue(Object newValue) {
		Object[] values = names.valueTable;
		int i = index;
		Object oldValue = values[i];
		values[i] = newValue;
		return oldValue;
	}
	
	@Override
	public int index() {
		return names.keys[index];
	}
	
	@Override
	public Object getKey() {
		return names.keys[index];
	}
	
	@Override
	public Object getValue() {
		return names.valueTable[index];
	}
	
	@Override
	public int hashCode() {
		OpenHashMap names = this.names;
		// The key XOR the value's hash, with 0 for a null value, follows the Map.Entry hashCode
		// rule, so equal entries hash alike.
		return (names.keys[index]) ^ ((names.valueTable[index] == null) ? 0 : names.valueTable[index].hashCode());
	}
	
	@Override
	public String toString() {
		return names.keys[index] + "=>" + names.valueTable[index] ;
	}
}
