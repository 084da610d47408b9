/*
 * Declares one callback per way of adding items: a single node, everything from a binding or a
 * builder, or each item with a source and options. It also declares dispatching to a Dispatcher
 * and writing out to an element.
 */
package app.collect;

import analysis.resolve.Description;
import analysis.resolve.Environment;

/** Takes what is added to a collection of items, one call per kind of addition (SetAdapter). */
public abstract class AdditionVisitor {
    public abstract void addNode(Environment env, Types.Node node);

    public abstract void addAllFrom(Description binding);

    public abstract void addFromBuilder(Environment env);

    public abstract void addAllWith(Description binding, DefaultSource source);

    public abstract void addEach(Environment env, DefaultSource source, Types.Options options);

    public abstract void visit(Dispatcher dispatcher);

    public abstract void writeTo(analysis.resolve.Element element);
}
