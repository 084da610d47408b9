package app.collect;

/**
 * Receives the parts of a module declaration (module-info): requires, exports, opens, uses,
 * provides, its packages and main class, then visitEnd.
 */
public abstract class ModuleVisitor {
    public abstract void addRequire(int access, String module, String version);

    public abstract void addUse(String service);

    public abstract void addExport(String packaging, int access, String... modules);

    public abstract void addOpen(String packaging, int access, String... modules);

    public abstract void addProvides(String service, String... implementations);

    public abstract void addPackage(String packaging);

    public abstract void setMainClass(String mainClass);

    public abstract void visitEnd();
}
