/*
 * Holds verification types for local slots and operand stack entries. A frame is built empty with
 * given sizes, copied from another ContextFrame through depth, position and registerIn, or
 * converted from Tag arrays. createChild returns this same instance, and lookups wrap a slot as an
 * IndexedEntry2.
 */
package app.collect;

import analysis.resolve.Tag;

public final class Frame extends ContextFrame {
	/**
	 * Set to true in the static block, so the assertion checks below never throw.
	 */
	private static final boolean assertionsOff;

	public final VerificationType[] locals;

	public final VerificationType[] stack;

	public Frame(int locals, int stack) {
		super(null, 0);
		this.locals = new VerificationType[locals];
		this.stack = new VerificationType[stack];
	}

	@Override
	public final Frame createChild() {
		return this;
	}

	@Override
	public final void registerIn(Frame target) {
		int i;
		for (i = 0; i < this.locals.length && i < target.locals.length; ++i) {
			target.locals[i] = this.locals[i];
		}

		for (i = 0; i < this.stack.length && i < target.stack.length; ++i) {
			target.stack[i] = this.stack[i];
		}

	}

	@Override
	public final IndexedEntry2 root() {
		if (!assertionsOff && this.stack.length <= 0) {
			throw new AssertionError();
		} else {
			// The top of the stack is the last index; an empty stack makes find(-1) throw
			// ArrayIndexOutOfBoundsException.
			return this.find(this.stack.length - 1);
		}
	}

	@Override
	public final IndexedEntry2 lookup(int localIndex) {
		// Returns null for an index past the locals or for an empty slot.
		return localIndex >= this.locals.length ? null : (this.locals[localIndex] != null ? new IndexedEntry2(localIndex,
				this.locals[localIndex], 0) : null);
	}

	@Override
	public final String toString() {
		StringBuilder sb = StringBuf.newBuilder("stack: [");
		String sep = "";
		String _sep = "";

		int i;
		for (VerificationType entry : this.stack) {
			sb.append(sep);
			sb.append(entry);
			sep = ", ";
		}

		sb.append("] locals: [");

		// Only filled locals print, as index:type, giving output such as stack: [A, B] locals:
		// [0:X, 2:Y].
		for (i = 0; i < this.locals.length; ++i) {
			if (this.locals[i] != null) {
				sb.append(_sep);
				sb.append(i);
				sb.append(':');
				sb.append(this.locals[i]);
				_sep = ", ";
			}
		}

		return sb.append(']').toString();
	}

	@Override
	public final IndexedEntry2 find(int idx) {
		return IndexedEntry2.of(idx, this.stack[idx]);
	}

	@Override
	public final int depth() {
		// One less than the locals count; the copy constructor adds one back, so 4 locals give
		// depth 3 and then a new 4-slot array.
		return this.locals.length - 1;
	}

	@Override
	public final int position() {
		return this.stack.length;
	}

	public Frame(ContextFrame copyFrame) {
		this(copyFrame.depth() + 1, copyFrame.position());
		copyFrame.registerIn(this);
	}

	public Frame(Tag[] locals, Tag[] stack, ChainNode chain) {
		super(null, 0);
		if (!assertionsOff && chain == null) {
			throw new AssertionError();
		} else {
			this.locals = new VerificationType[locals.length];
			this.stack = new VerificationType[stack.length];

			for (int i = 0; i < locals.length; ++i) {
				Tag local = locals[i];
				// Null locals stay null, but stack Tags are converted unconditionally.
				this.locals[i] = local == null ? null : toVerificationType(local);
			}

			for (int i = 0; i < stack.length; ++i) {
				if (!assertionsOff && stack[i] == null) {
					throw new AssertionError();
				}

				this.stack[i] = toVerificationType(stack[i]);
			}

		}
	}

	public static VerificationType toVerificationType(Tag verificationType) {
		// A Tag named NULL becomes an imprecise object type; any other name wraps the Tag itself.
		return verificationType.getName().equals("NULL") ? new ImpreciseValue(Category.OBJECT)
				: new ObjectVerificationType(verificationType);
	}

	static {
		assertionsOff = true;
	}
}
