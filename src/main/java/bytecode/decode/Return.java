package bytecode.decode;

/**
 * invoke-polymorphic/range: one of the instructions whose result a move-result takes.
 */
public interface Return {
}
