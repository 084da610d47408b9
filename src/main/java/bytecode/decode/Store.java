package bytecode.decode;

/**
 * invoke-virtual: one of the instructions whose result a move-result takes.
 */
public interface Store {
}
