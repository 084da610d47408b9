/*
 * Immutable holder that passes a CompiledUnit, a Cursor, a Label2 and a Types.Tally together, each
 * set once by the constructor.
 */
package app.collect;

import app.binding.CompiledUnit;
import app.binding.Cursor;
import app.graph.Types;

public final class Bundle2 {

	public final Label2 third;

	public final Types.Tally fourth;

	public final CompiledUnit first;

	public final Cursor second;

	public Bundle2(CompiledUnit metadata, Cursor fallback, Label2 descriptor, Types.Tally delegate) {
		this.first = metadata;
		this.second = fallback;
		this.third = descriptor;
		this.fourth = delegate;
	}
	
}
