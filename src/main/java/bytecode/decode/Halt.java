package bytecode.decode;

/**
 * throw (Op39): nothing follows it.
 */
public interface Halt {
}
