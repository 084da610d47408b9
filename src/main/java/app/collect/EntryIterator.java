/*
 * Flattens a multimap into one key-value entry per stored value. It walks the delegate's entry set
 * and, inside each entry, that key's value collection.
 */
package app.collect;

import java.util.Map;

public final class EntryIterator extends BaseIterator {
	
	public final BaseIterator entries;
	public Object currentKey;
	public BaseIterator currentValues;
	
	public EntryIterator(MultimapView multimap) {
		this.entries = multimap.delegate.entrySet().unmodifiableIterator();
		this.currentKey = null;
		this.currentValues = Iterators.emptyList();
	}
	
	@Override
	public Object next() {
		// Moves to the next key only when the current key's values are used up. The initial empty
		// iterator forces this step on the first call.
		if (!currentValues.hasNext()) {
			Map.Entry<?, ?> entry = (Map.Entry<?, ?>) entries.next();
			this.currentKey = entry.getKey();
			currentValues = ((ImmutableCollection) entry.getValue()).unmodifiableIterator();
		}
		return new ImmutableEntry(currentKey, currentValues.next());
	}
	
	@Override
	public boolean hasNext() {
		return currentValues.hasNext() || entries.hasNext();
	}
}
