/*
 * One-method factory that PropertyDecl.rewrite calls first to obtain its resolver.
 */
package app.collect;

/** Makes the visitor of a property from its flags, name and accessor flags; null skips it. */
public interface PropertyFactory {
    ChainedResolver make(int flags, String name, int getterFlags, int setterFlags);
}
