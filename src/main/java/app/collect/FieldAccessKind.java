/*
 * Tells whether a field accessor's receiver or value part is unset, static, or instance.
 */
package app.collect;

/**
 * What a field accessor built by FieldAccessBuilder has of a kind: NONE before it is set. As the
 * receiver, STATIC means none and INSTANCE one (index 0 or 1); as the value, STATIC makes a
 * getter and INSTANCE a setter, whose value argument is present.
 */
public enum FieldAccessKind {
	NONE,
	STATIC,
	INSTANCE;

	public boolean isNone() {
		return this == NONE;
	}

	public boolean isPresent() {
		return this == INSTANCE;
	}

	public int index() {
		// NONE and STATIC both give 0; only INSTANCE gives 1.
		return this == INSTANCE ? 1 : 0;
	}
}
