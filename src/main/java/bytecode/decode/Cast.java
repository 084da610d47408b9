package bytecode.decode;

/**
 * invoke-super: one of the instructions whose result a move-result takes.
 */
public interface Cast {
}
