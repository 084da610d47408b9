package bytecode.decode;

/**
 * filled-new-array/range: one of the instructions whose result a move-result takes.
 */
public interface Load {
}
