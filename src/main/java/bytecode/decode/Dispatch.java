package bytecode.decode;

/**
 * move-result-wide (Op11).
 */
public interface Dispatch {
}
