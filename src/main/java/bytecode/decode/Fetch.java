package bytecode.decode;

/**
 * invoke-direct/range: one of the instructions whose result a move-result takes.
 */
public interface Fetch {
}
