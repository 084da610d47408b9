package bytecode.decode;

/**
 * invoke-custom/range: one of the instructions whose result a move-result takes.
 */
public interface Goto {
}
