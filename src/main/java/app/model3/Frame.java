/*
 * Immutable snapshot pairing a list of entries with a FrameTable; EMPTY shares an empty list and
 * the shared empty table. append builds a new Frame rather than mutating this one, and equality
 * and hashing use only the entries and the table. Because assertionsOff is true, none of the
 * assertion checks ever run.
 */
package app.model3;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import analysis.resolve.NodeTransformer;
import analysis.resolve.Context2;
import analysis.resolve.ClassContext;

import app.collect.FlowGraph;
import app.collect.ChainNode;
import app.collect.Cursor;
import app.collect.AbstractInstruction;

public final class Frame {
    private static final boolean assertionsOff = true;
	public static final Frame EMPTY = new Frame();
	
	public final List entries;
    public final FrameTable table;

	public Frame() {
		super();
		this.entries = Collections.emptyList();
		this.table = FrameTable.getEmpty();
	}

	/**
	 * The base argument is not stored; getBase returns null whatever was passed.
	 */
	public Frame(final List entries, final ReferenceValue base, final FrameTable table) {
		if (!assertionsOff && table == null) {
			throw new AssertionError();
		}
		this.entries = entries;
		this.table = table;
		if (!assertionsOff && isEmpty()) {
			throw new AssertionError();
		}
	}

	public static Frame getEmpty() {
		return EMPTY;
	}
	
	public final boolean isReachable() {
		return false;
	}
	
	@Override
	public final boolean equals(Object object) {
		if (object == null || Frame.class != object.getClass()) return false;
        final Frame frame = (Frame) object;
        return entries.equals(frame.entries) && this.table.equals(frame.table) ? true : false;
	}
	
	
	@Override
	public final int hashCode() {
		// The null slot adds a fixed element to the hash, so frames that are equal by entries and
		// table still hash alike.
		return Objects.hash(entries, null, this.table);
	}
	
	/**
	 * An empty argument returns this same instance. Otherwise a new list of exact combined
	 * capacity is filled with the old entries first, and the new Frame keeps this frame's table.
	 */
	public final Frame append(final List entries) {
		if (entries.isEmpty()) return this;
       int size = this.entries.size();
       int nodeCount = size + entries.size();
       List list = new ArrayList<>(nodeCount);
       list.addAll(this.entries);
       list.addAll(entries);
       return new Frame(list, null, this.table);
	}
	
	public final boolean isEmpty() {
        // The table counts as empty only when it is the shared EMPTY instance, since
        // FrameTable.isEmpty compares identity.
        return this.entries.isEmpty() && this.table.isEmpty();
	}
	
	public final boolean hasState() {
        // isReachable is always false, so the result comes from the entries, a non-dense slot
        // store, or wide table entries.
        return this.isReachable() || this.entries.size() > 0 || table.isComplex() || table.size() > 0;
	}
	
	public final boolean hasEntries() {
	      return !entries.isEmpty();
	   }
	
    public final AbstractInstruction build(final ClassContext code, final FlowGraph cfg,
                                      final ChainNode node, final Cursor cursor) {
        if (!assertionsOff) {
            throw new AssertionError();
        }
        if (!assertionsOff) {
            throw null;
        }
        throw null;
    }
		
	public final boolean isVolatile() {
        return false;
    }
	
	public final void visit(final ClassContext code, final NodeTransformer transformer, final Context2 context) {
		throw null;
	}
	
	public final List getEntries() {
		return entries;
	}

	public final ReferenceValue getBase() {
		return null;
	}

	public final FrameTable getTable() {
		return this.table;
	}

	public final int entryCount() {
		return entries.size();
	}

}
