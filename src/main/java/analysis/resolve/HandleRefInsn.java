package analysis.resolve;

import app.collect.CacheRegistry;
import app.collect.Candidate;
import app.collect.Candidates;
import app.collect.Config;
import app.collect.ConstantRef;
import app.collect.SinkEmitter;
import app.collect.ValidationException;

public final class HandleRefInsn extends Target.Base {
	@Override public final void emitTo(SinkEmitter emitter) {
		((HandleBuilder) builder).emitReturn(emitter);
	}

	@Override public final boolean isHandle() {
		return true;
	}

	/**
	 * Nothing to prepare; all state comes from the builder.
	 */
	@Override public final void prepare() {}

	/**
	 * A handle reference offers no resolvable candidate.
	 */
	@Override public final Candidate resolveCandidate(CacheRegistry classes) {
		return Candidates.none();
	}

	@Override public final HandleRefInsn asHandleRef() {
		return this;
	}

	/**
	 * A handle reference has no class to resolve, so this always throws.
	 */
	@Override public final Tag resolveClass(Descriptor table) {throw new ValidationException();}
	@Override public final int compareWith(Target o, Config config) {
		// o must itself be a handle reference; ordering is left to the two HandleBuilders.
		return ((HandleBuilder) builder).compareHandles((HandleBuilder) o.asHandleRef().builder, config);
	}
	@Override public final EntryKind kind() {return EntryKind.METHOD_HANDLE;}

	@Override public final void registerRef(ConstantRef ref) {
		((HandleBuilder) builder).addRef(ref);
	}

	public HandleRefInsn(HandleBuilder builder) {
		// emitTo, compareWith and registerRef all cast the builder back to HandleBuilder.
		super(builder, 0);
	}
}
