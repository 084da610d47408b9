package bytecode.decode;

/**
 * move-result (Op10): with Dispatch and Invoke, the instructions that take the result of the one
 * before them.
 */
public interface Label {
}
