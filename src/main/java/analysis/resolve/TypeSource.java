/*
 * Pairs a program's ClassContext with the TypeModel of its read classes. TypeVisitor's source
 * constructor takes the program's descriptor and options from context.
 */
package analysis.resolve;

/** What an application is built from: the program it belongs to and the classes read for it. */
public final class TypeSource {
    public final ClassContext<?> context;
    public final TypeModel model;

    public TypeSource(ClassContext<?> context, TypeModel model) {
        this.context = context;
        this.model = model;
    }

    public TypeModel model() {
        return model;
    }
}
