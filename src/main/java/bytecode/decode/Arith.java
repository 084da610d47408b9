package bytecode.decode;

/**
 * invoke-static/range: one of the instructions whose result a move-result takes.
 */
public interface Arith {
}
