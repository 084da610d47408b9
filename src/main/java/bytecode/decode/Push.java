package bytecode.decode;

/**
 * filled-new-array: one of the instructions whose result a move-result takes.
 */
public interface Push {
}
