/*
 * Builds a PathResolver from the class context's lookup method and descriptor, and lookup hands
 * each query straight to it. Each context also owns one IndexedCache and one Flags, made with it
 * and handed out as the same objects on every call.
 */
package analysis.resolve;

/**
 * Looks methods up from a class, through its superclasses and interfaces, as a call on an
 * instance of the class would find them.
 */
public final class Context {
    private final PathResolver resolver;
    /** The conditions on arguments and the flags that translating method bodies into them uses (ConditionTranslator). */
    private final app.collect.IndexedCache factory = new app.collect.IndexedCache();
    private final app.collect.Flags settings = new app.collect.Flags();

    public Context(ClassContext<?> classes) {
        this.resolver = new PathResolver(classes::lookup, classes.descriptor());
    }

    /** The method with the reference's name and method type, looked up from the class. */
    public Resolution lookup(Frame start, Key method) {
        return resolver.resolve(start, method);
    }


    public app.collect.IndexedCache getFactory() {
        return factory;
    }

    public app.collect.Flags getSettings() {
        return settings;
    }
}
