/*
 * Mutable record shared between a payload and the instruction that refers to it; only base is
 * fixed at construction, and the other fields stay null or zero until a table fills them.
 */
package app.collect;

/**
 * What a payload gives the instruction that refers to it. LabelOffsetTable fills the switch
 * fields: base, the address of the switch, the absolute targets (offsets) and the keys (indexes).
 * OffsetTable fills the array-data fields: the element width (size), the element count
 * (longValue) and the packed elements (typeArray).
 */
public final class OffsetEntry {
	public final int base;
	public int[] offsets;
	public int[] indexes;
	public int size;
	public long longValue;
	public short[] typeArray;

	public OffsetEntry(int base) {
		this.base = base;
	}
}
