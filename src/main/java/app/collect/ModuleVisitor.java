/*
 * Declares a visitor for module declarations in which every add or set method only forwards to its
 * partner, so a call ends in whichever method of the pair a subclass overrides. Only visitEnd is
 * abstract, so every subclass must supply it. If a subclass overrides neither method of a pair, a
 * call to either one bounces between the two until the stack overflows.
 */
package app.collect;

/**
 * Receives the parts of a module declaration (module-info): requires, exports, opens, uses,
 * provides, its packages and main class, then visitEnd. Its subclasses spell each part two ways
 * (ModuleWriter addRequire, RecordingVisitor addField and so on); each spelling answers through the
 * one that a subclass overrides, so a subclass overrides one of each pair.
 */
public abstract class ModuleVisitor {
    /**
     * Each forward passes the same argument values on unchanged, so once one spelling is
     * overridden both spellings behave the same.
     */
    public void addRequire(int access, String module, String version) {
        addField(access, module, version);
    }

    public void addField(int access, String module, String version) {
        addRequire(access, module, version);
    }

    public void addUse(String service) {
        addValue(service);
    }

    public void addValue(String service) {
        addUse(service);
    }

    /**
     * The modules array is handed on as it is, so a null or empty one reaches the override
     * unchanged.
     */
    public void addExport(String packaging, int access, String... modules) {
        addType(packaging, access, modules);
    }

    public void addType(String packaging, int access, String... modules) {
        addExport(packaging, access, modules);
    }

    public void addOpen(String packaging, int access, String... modules) {
        addConstructor(packaging, access, modules);
    }

    public void addConstructor(String packaging, int access, String... modules) {
        addOpen(packaging, access, modules);
    }

    public void addProvides(String service, String... implementations) {
        addMethod(service, implementations);
    }

    public void addMethod(String service, String... implementations) {
        addProvides(service, implementations);
    }

    public void addPackage(String packaging) {
        addName(packaging);
    }

    public void addName(String packaging) {
        addPackage(packaging);
    }

    /**
     * setMainClass and addSource pair up like the add methods, and the same override rule holds
     * for them.
     */
    public void setMainClass(String mainClass) {
        addSource(mainClass);
    }

    public void addSource(String mainClass) {
        setMainClass(mainClass);
    }

    public abstract void visitEnd();
}
