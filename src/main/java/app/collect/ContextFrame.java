/*
 * Link in a parent chain of frames, where every query is passed up to the parent unless a subclass
 * answers it. A frame at the top of the chain must override these methods, because the base
 * versions dereference parent.
 */
package app.collect;

public abstract class ContextFrame {
	public final int index;
	public final ContextFrame parent;

	public ContextFrame(int index, ContextFrame parent) {
		this.parent = parent;
		this.index = index;
	}

	public ContextFrame(ContextFrame parent, int index) {
		this(index, parent);
	}

	public int depth() {
		return this.parent.depth();
	}

	/**
	 * The child sits one level deeper than this frame at the same position, and the chain then
	 * registers itself into it.
	 */
	public Frame createChild() {
		Frame result = new Frame(this.depth() + 1, this.position());
		this.registerIn(result);
		return result;
	}

	public void registerIn(Frame table) {
		this.parent.registerIn(table);
	}

	public IndexedEntry2 find(int accessId) {
		return this.parent.find(accessId);
	}

	public IndexedEntry2 root() {
		return this.parent.root();
	}

	public IndexedEntry2 lookup(int ordinal) {
		return this.parent.lookup(ordinal);
	}

	public int position() {
		return this.parent.position();
	}
}
