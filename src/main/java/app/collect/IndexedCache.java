/*
 * Hands out Slot and CacheEntry objects by integer index, split into read and write families. The
 * constructor creates indices 0 to 4 of each family and stores them in arrays. Higher indices are
 * created on first request and kept in concurrent maps, so repeated calls with the same index
 * return the same object.
 */
package app.collect;

import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Function;
import java.util.function.Supplier;

public final class IndexedCache {
	
	public final Slot[] readSlots;
	
	public final Slot[] writeSlots;
	
	public final CacheEntry[] readEntries;
	
	public final CacheEntry[] writeEntries;
	
	public final ConcurrentHashMap<Integer, Slot> readMap;
	
	public final ConcurrentHashMap<Integer, Slot> writeMap;
	
	public final ConcurrentHashMap<Integer, CacheEntry> readCache;
	
	public final ConcurrentHashMap<Integer, CacheEntry> writeCache;
	
	public IndexedCache() {
		this.readSlots = new Slot[5];
		this.writeSlots = new Slot[5];
		this.readEntries = new CacheEntry[5];
		this.writeEntries = new CacheEntry[5];
		readMap = new ConcurrentHashMap<>();
		writeMap = new ConcurrentHashMap<>();
		readCache = new ConcurrentHashMap<>();
		writeCache = new ConcurrentHashMap<>();
		// The eager loops fill arrays of length five. That length is the boundary getOrCreate uses
		// to choose between the array and the map.
		for (int i = 0; i < readSlots.length; i++) {
			readSlots[i] = Slot.create(i, false, this);
		}
		for (int i = 0; i < writeSlots.length; i++) {
			writeSlots[i] = Slot.create(i, true, this);
		}
		
		for (int i = 0; i < readEntries.length; i++) {
			readEntries[i] = CacheEntry.create(i, Nullness.isNull(), this);
		}
		for (int i = 0; i < writeEntries.length; i++) {
			writeEntries[i] = CacheEntry.create(i, Nullness.notNull(), this);
		}
	}
	
	// Indices below the preallocated size come from the array, the rest are created lazily in the map
	public static SlotCondition getOrCreate(int index,
	                               SlotCondition[] items,
	                               ConcurrentHashMap cache,
	                               Supplier factory) {
		// computeIfAbsent runs the factory at most once per key in the map. Concurrent callers
		// asking for, say, index 7 therefore receive one shared instance, while index 3 never
		// touches the map.
		return index < items.length ? items[index]
				: (SlotCondition) cache.computeIfAbsent(index, (Function<Integer, SlotCondition>) key -> fromFactory(factory, key));
	}
	
	public Slot getSlot(int index, boolean write) {
		Slot[] slots = write ? writeSlots : readSlots;
		ConcurrentHashMap<Integer, Slot> map = write ? writeMap : readMap;
		return (Slot) getOrCreate(index, slots, map, () -> this.createSlot(index, write));
	}
	
	public CacheEntry getEntry(int index, Nullness type) {
		// A type whose isNotNull is true selects the write array and map, and any other type
		// selects the read ones. This matches how the constructor filled the two arrays.
		CacheEntry[] items = (type.isNotNull() ? writeEntries : readEntries);
		ConcurrentHashMap<Integer, CacheEntry> map = (type.isNotNull() ? writeCache : readCache);
		return (CacheEntry) getOrCreate(index, items, map, () -> this.createEntry(index, type));
	}
	
	private CacheEntry createEntry(int i, Nullness type) {
		return CacheEntry.create(i, type, this);
	}
	
	public static SlotCondition fromFactory(Supplier factory, Integer index) {
		return (SlotCondition) factory.get();
	}
	
	private Slot createSlot(int i, boolean write) {
		return Slot.create(i, write, this);
	}
}
