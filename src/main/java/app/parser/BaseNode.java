/*
 * Abstract naming base that keeps a Descriptor given at construction and adds findMappedTagName
 * for subclasses, while lookupTagName stays abstract from Config.
 */
package app.parser;

import analysis.resolve.ColumnRef;
import analysis.resolve.Descriptor;
import analysis.resolve.Tag;

/** A naming that maps some types itself (LabelVisitor) and makes names with the item factory. */
public abstract class BaseNode extends Config {
    public final Descriptor factory;

    public BaseNode(Descriptor factory) {
        this.factory = factory;
    }

    /** The descriptor that this naming maps the type to, or null when it maps it not. */
    public abstract ColumnRef findMappedTagName(Tag type);
}
