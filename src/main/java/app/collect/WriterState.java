package app.collect;

/**
 * The class-initialization lens under which JumpInstruction2 is written; a field instruction reads nothing from it.
 */
public interface WriterState {
}
