package app.collect;

/** A condition that holds or not. */
public interface Guard {
	/** True while the condition the guard stands for holds. */
	boolean holds();


	/** Whether the condition holds in the program (Invocation.canInline). */
	default boolean holdsFor(analysis.resolve.ClassContext context) {
		return holds();
	}
}
