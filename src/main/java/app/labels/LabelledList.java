/*
 * Extends a fixed-size list with an index from integer labels to slot positions, where -1 marks a
 * label that has no slot. replaceAt and rebuildLabels keep this index in line with the LabelEntry
 * values stored in the list. setLabelAt grows the index on demand, and trimToLabels drops trailing
 * unused labels.
 */
package app.labels;

public class LabelledList extends FixedList {
	public LabelledList(int size) {
		super(size);
		labels = new IntList(size);
	}

	@Override
	public void syncLabels() {
		super.syncLabels();
		rebuildLabels();
	}

	public final IntList labels;

	public void replaceAt(int index, LabelEntry entry) {
		// The old entry's label is cleared before the new one is recorded, so if the replacement
		// reuses the same label, that label ends up pointing at index.
		LabelEntry prev = (LabelEntry) getOrNull(index);
		set(index, entry);
		if (prev != null) {
			clearLabel(prev.getLabel());
		}
		if (entry != null) {
			setLabelAt(entry.getLabel(), index);
		}
	}

	public final void rebuildLabels() {
		int labelCount = labels.size();
		for (int i = 0; i < labelCount; i++) {
			labels.set(i, -1);
		}
		int size = size();
		for (int i = 0; i < size; i++) {
			LabelEntry entry = (LabelEntry) get(i);
			if (entry != null) {
				setLabelAt(entry.getLabel(), i);
			}
		}
	}

	public final int getLabelIndex(int label) {
		// A label past the end of the index returns -1 instead of failing.
		if (label >= labels.size())
			return -1;
		return labels.get(label);
	}

	public final int trimToLabels() {
		int recSize = labels.size() - 1;
		// Example: labels [3, -1, 5, -1, -1] shrink to size 3, and 3 is returned as the new size.
		while (recSize >= 0 && labels.get(recSize) < 0) {
			recSize--;
		}
		recSize++;
		labels.setSize(recSize);
		return recSize;
	}

	public final void setLabelAt(int label, int index) {
		int curSize = labels.size();
		// Pads with -1 until the index covers label: with size 2 and label 4, three slots are
		// added, making size 5.
		for (int i = 0; i <= label - curSize; i++) {
			labels.add(-1);
		}
		labels.set(label, index);
	}

	public LabelledList(LabelledList that) {
		super(that.size());
		labels = that.labels.mutableCopy();
		int size = that.size();
		for (int i = 0; i < size; i++) {
			Object entry = that.get(i);
			if (entry != null) {
				set(i, entry);
			}
		}
	}

	public final void clearLabel(int label) {
		labels.set(label, -1);
	}
}
