package bytecode.decode;

/**
 * invoke-polymorphic: one of the instructions whose result a move-result takes.
 */
public interface Branch {
}
