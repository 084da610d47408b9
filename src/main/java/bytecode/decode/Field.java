package bytecode.decode;

/**
 * invoke-interface: one of the instructions whose result a move-result takes.
 */
public interface Field {
}
