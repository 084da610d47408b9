/*
 * Gives every instance one shared Context3 type, built from PackageKind's class token, and leaves
 * the property and module-name callbacks to subclasses.
 */
package app.collect;

/**
 * The JVM extension visitor of a package: its local delegated properties and module name.
 */
public abstract class PackageKind implements Extension {
    public static final Context3 TYPE = new Context3(TypeKeys.forClass(PackageKind.class));

    @Override
    public final Context3 getType() {
        return TYPE;
    }

    /** A local delegated property; null skips its details. */
    public abstract ChainedResolver addFunction(int flags, String name, int getterFlags, int setterFlags);

    public abstract void setModuleName(String name);

    /** Called after everything else. */
    public void finish() {
    }
}
