package app.collect;

/**
 * Visitor of a package's metadata, a container of declarations: each create method is handed
 * one declaration and returns the visitor of its parts, or null to skip them.
 */
public abstract class AbstractContainer {
    /** A property, with its flags and its getter's and setter's flags. */
    public abstract ChainedResolver createRange(int flags, String name, int getterFlags, int setterFlags);

    /** A function. */
    public abstract LocalDescriptor createLocal(int flags, String name);

    /** A type alias. */
    public abstract ElementVisitor createProperty(int flags, String name);

    /** The extension visitor of the given type, or null. */
    public abstract Extension resolveExtension(Context3 type);

    /** Called after every declaration. */
    public abstract void flush();
}
