package app.collect;

/**
 * The pool of constants that code refers to by index. The dex decoder (bytecode.decode) hands it
 * on to the instructions that carry an index, which keep the index as it is.
 */
public class ConstantPool {
}
