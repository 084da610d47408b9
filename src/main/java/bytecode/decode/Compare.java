package bytecode.decode;

/**
 * invoke-direct: one of the instructions whose result a move-result takes.
 */
public interface Compare {
}
