package bytecode.decode;

/**
 * invoke-super/range: one of the instructions whose result a move-result takes.
 */
public interface Test {
}
