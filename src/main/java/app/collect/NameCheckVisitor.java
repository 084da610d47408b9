/*
 * Implements PackageKind by writing into the proto builder. A function goes through
 * ClassNodes.create, whose callback adds the finished property as a functions extension. A module
 * name other than "main" is stored as the index that getIndex returns for it.
 */
package app.collect;

/**
 * Writes a package's JVM extension data into its message builder: local delegated properties
 * and the module name, which is left out when it is "main".
 */
public final class NameCheckVisitor extends PackageKind {
    public final SerializerContext c;
    public final WireFactory proto;

    public NameCheckVisitor(SerializerContext c, WireFactory proto) {
        this.c = c;
        this.proto = proto;
    }

    @Override
    public final ChainedResolver addFunction(int flags, String name, int getterFlags, int setterFlags) {
        return ClassNodes.create(flags, getterFlags, setterFlags,
                property -> proto.addExtension(MetadataProto.functions, property), c, name);
    }

    @Override
    public final void setModuleName(String name) {
        if (!name.equals("main")) {
            proto.setExtension(MetadataProto.packageModuleName, c.getIndex(name));
        }
    }
}
