/*
 * Marks the end of a local variable's scope by its index, writing 5 followed by the index to byte
 * output and ordering by index against other elements of the same kind.
 */
package analysis.resolve;

import app.collect.ByteSink;
import app.collect.Config;
import app.collect.ConstWriter;
import app.collect.Resolvable;
import app.collect.StringBuf;

public final class LocalEndInsn extends Element2 {
	@Override public final boolean isEnd() {
		return true;
	}
	public final int localIndex;

	@Override public final Resolvable toResolvable() {return this;}
	@Override public final void emitTo(ConstWriter emitter) {
		emitter.emitIndex(localIndex);
	}

	@Override public final int typeOrder() {return 5;}

	@Override public final void writeTo(ByteSink buf, NodeTransformer transformer) {
		buf.writeOp(5);
		buf.writeIndex(localIndex);
	}

	@Override public final String toString() {
		return StringBuf.newBuilder("END_LOCAL ").append(localIndex).toString();
	}

	@Override public final void accept(Visitor visitor) {
		visitor.visitLoop(this);
	}

	public LocalEndInsn(int localIndex) {
		this.localIndex = localIndex;
	}

	@Override public final int compareWith(Element2 o, Config config) {
		// Casts o directly, so it must be compared only with another LocalEndInsn.
		return config.compareInt(localIndex, ((LocalEndInsn) o).localIndex);
	}

	/**
	 * The hash depends only on localIndex; index 3 gives 3*7+5 = 26.
	 */
	@Override public final int hashCode() {return localIndex*7+5;}
}
