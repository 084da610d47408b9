package bytecode.decode;

/**
 * invoke-custom: one of the instructions whose result a move-result takes.
 */
public interface Throw {
}
