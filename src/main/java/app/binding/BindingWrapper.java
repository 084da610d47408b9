package app.binding;

import analysis.resolve.AccessFlags;
import analysis.resolve.ColumnRef;
import analysis.resolve.Element;
import analysis.resolve.Namespace;

/**
 * One method of a class being built (ResultBuilder.addItem): its name, method type and flags;
 * the class builder makes it on the class being built.
 */
public final class BindingWrapper {
    public final ResultBuilder builder;
    public ColumnRef name;
    public Namespace proto;
    public AccessFlags flags = AccessFlags.of(0);

    public BindingWrapper(ResultBuilder builder) {
        this.builder = builder;
    }

    public BindingWrapper bind(ColumnRef name) {
        this.name = name;
        return this;
    }

    public BindingWrapper where(Namespace proto) {
        this.proto = proto;
        return this;
    }

    public BindingWrapper with(AccessFlags flags) {
        this.flags = flags;
        return this;
    }

    /** The method on the class being built. */
    public Element getElement() {
        return new Element(builder.getOwner().createKey(builder.getRoot(), proto, name), flags);
    }
}
