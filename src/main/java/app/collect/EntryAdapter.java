/*
 * Adapts a Map.Entry to AbstractMapEntry by forwarding every key and value read to the wrapped
 * entry.
 */
package app.collect;

import java.util.Map;

public final class EntryAdapter extends AbstractMapEntry {
	public final Map.Entry entry;

	public EntryAdapter(Map.Entry entry) {
		this.entry = entry;
	}

	@Override
	public final Object getKey() {
		return entry.getKey();
	}

	@Override
	public final Object getValue() {
		return entry.getValue();
	}
}
