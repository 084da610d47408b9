package bytecode.decode;

/**
 * invoke-virtual/range: one of the instructions whose result a move-result takes.
 */
public interface Call {
}
