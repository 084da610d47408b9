package bytecode.decode;

/**
 * invoke-interface/range: one of the instructions whose result a move-result takes.
 */
public interface Unary {
}
