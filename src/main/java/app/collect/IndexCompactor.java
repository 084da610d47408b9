/*
 * Collects ops, entries and move pairs, and build turns them into a Remap. It first drops entries
 * whose result is a delete, then removes the moves and ops that no remaining data entry refers to,
 * and renumbers entry indices to the compacted positions. Each list is created on its first add.
 * build edits the lists and entries in place, so it belongs after all adds.
 */
package app.collect;

import java.util.LinkedList;

import analysis.resolve.Context2;

public final class IndexCompactor {

	public final Context2 context;

	public LinkedList<Edit> moves;

	public LinkedList<Item2> entries;

	public LinkedList<Edit> ops;

	public int count;

	public final void setCount(int count) {
		this.count = count;
	}

	public IndexCompactor(Context2 context, int ignored) {
		this(context);
	}

	public IndexCompactor(Context2 context) {
		this.context = context;
	}

	public final void addOp(Edit op) {
		if (ops == null)
			ops = new LinkedList<Edit>();
		ops.add(op);
	}

	public final void addEntry(Item2 entry) {
		if (entries == null)
			entries = new LinkedList<Item2>();
		entries.add(entry);
	}

	public final void addMove(Edit src, Edit tgt) {
		if (moves == null)
			moves = new LinkedList<Edit>();
		moves.add(new EditMove(src, tgt));
	}

	/**
	 * A move-tagged entry takes the result of the move at its index; any other entry takes the
	 * first of its own results. The entry is droppable only when that result is a DeleteEdit.
	 */
	public final boolean isDroppable(Item2 entry) {
		Edit res;
		if (entry.tag() instanceof MoveTag)
			res = moves.get(entry.index()).result();
		else
			res = entry.results().get(0);
		if (res instanceof DeleteEdit)
			return true;
		return false;
	}

	public final void pruneEntries() {
		if (entries != null) {
			entries.removeIf(e -> isDroppable(e));
		}
	}

	public static boolean isUnreferenced(Edit move) {
		return move.sources().noneMatch(Edit::isDropped);
	}

	/**
	 * Keeps only the moves and ops still referenced and rewrites entry indices to match. With no
	 * entries left, both lists become null.
	 */
	public final void remapIndices() throws ConflictException {
		if (entries == null || entries.isEmpty()) {
			moves = ops = null;
			return;
		}
		var llec = new IntHashSet(16);
		var rlec = new IntHashSet(16);
		// non-move entries hold an op index times 32 plus an offset
		for (var p : entries) {
			if (!p.data())
				continue;
			if (p.tag() instanceof MoveTag)
				llec.add(p.index());
			else
				rlec.add(p.index() / 32);
		}
		if (ops != null)
			for (var i = 0; i < ops.size(); ++i) {
				var op = ops.get(i);
				if (op instanceof KeepEdit)
					rlec.add(i);
			}
		var llec_remapping = new IntIntHashMap();
		if (moves != null) {
			var iter = moves.iterator();
			var i = 0;
			var s = 0;
			// s counts the items removed so far, so a kept item at old index i lands at i - s. For
			// example, keeping only moves 1 and 3 of four maps 1 to 0 and 3 to 1.
			while (iter.hasNext()) {
				iter.next();
				if (llec.contains(i))
					llec_remapping.put(i, i - s);
				else {
					iter.remove();
					s++;
				}
				i++;
			}
			assert moves.stream().allMatch(IndexCompactor::isUnreferenced);
		}
		var rlec_remapping = new IntIntHashMap();
		if (ops != null) {
			var iter = ops.iterator();
			var i = 0;
			var s = 0;
			while (iter.hasNext()) {
				iter.next();
				if (rlec.contains(i))
					rlec_remapping.put(i, i - s);
				else {
					iter.remove();
					s++;
				}
				i++;
			}
			// After the unreferenced ops are gone, any DeleteEdit still present is referenced by a
			// data entry, and the build fails with ConflictException.
			for (var op : ops)
				if (op instanceof DeleteEdit)
					throw new ConflictException(0);
			assert ops.stream().noneMatch(Edit::isDropped);
		}
		for (var p : entries) {
			if (!p.data())
				continue;
			if (p.tag() instanceof MoveTag)
				p.setIndex(llec_remapping.get(p.index()));
			else {
				var id = p.index();
				var rli = id / 32;
				// The offset below 32 carries over unchanged. Old index 101 is op 3 at offset 5;
				// if op 3 became op 1, the new index is 37.
				var off = id % 32;
				assert rlec_remapping.containsKey(rli);
				p.setIndex(rlec_remapping.get(rli) * 32 + off);
			}
		}
	}

	public final Remap build() throws ConflictException {
		// Pruning runs first so that droppable entries no longer count as references when
		// remapIndices decides what to keep.
		pruneEntries();
		remapIndices();
		return new Remap(context, count, entries, ops, moves, 0);
	}
}
