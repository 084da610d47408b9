package analysis.resolve;

import app.collect.ItemSource;

/**
 * The program classes of a ClassContext, looked up by type.
 */
public class TypeVisitorBase {
    public final ClassContext<?> classes;
    public final Descriptor context;

    public TypeVisitorBase(ClassContext<?> classes) {
        this.classes = classes;
        this.context = classes.descriptor();
    }

    /** The program class of the type, or null if the type has none. */
    public ElementInfo lookup(Tag type) {
        return ElementInfo.of(classes.lookup(type));
    }

    public ItemSource toPackage(Tag type) {
        return classes.toPackage(type);
    }
}
