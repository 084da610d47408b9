package bytecode.decode;

/**
 * move-result-object (Op12).
 */
public interface Invoke {
}
