package bytecode.decode;

/**
 * invoke-static: one of the instructions whose result a move-result takes.
 */
public interface Index {
}
