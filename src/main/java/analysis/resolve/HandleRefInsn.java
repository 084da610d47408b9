/*
 * Wraps a HandleBuilder as a method-handle target, handing emission, comparison and reference
 * registration to the builder while reporting no cache candidate and refusing conversion to a tag.
 */
package analysis.resolve;

import app.collect.CacheRegistry;
import app.collect.Candidate;
import app.collect.Candidates;
import app.collect.Config;
import app.collect.ConstantRef;
import app.collect.Sink;
import app.collect.ValidationException;

public final class HandleRefInsn extends Target.Base {
	@Override public final void writeTo(Sink emitter) {
		((HandleBuilder) value).emitReturn(emitter);
	}

	@Override public final boolean isHandle() {
		return true;
	}

	/**
	 * Nothing to clear, since the instance keeps no state beyond the builder.
	 */
	@Override public final void reset() {}

	@Override public final Candidate candidateFor(CacheRegistry classes) {
		return Candidates.none();
	}

	@Override public final HandleRefInsn asHandleRef() {
		return this;
	}

	/**
	 * Always throws, so callers must not ask a handle target for a tag.
	 */
	@Override public final Tag toTag(Descriptor table) {throw new ValidationException();}
	@Override public final int compareWith(Target o, Config config) {
		return ((HandleBuilder) value).compareHandles((HandleBuilder) o.asHandleRef().value, config);
	}
	@Override public final Kind kind() {return Kind.METHOD_HANDLE;}

	@Override public final void registerRef(ConstantRef ref) {
		((HandleBuilder) value).addRef(ref);
	}

	public HandleRefInsn(HandleBuilder builder) {
		// writeTo, compareWith and registerRef all cast the builder back to HandleBuilder.
		super(builder, 0);
	}
}
