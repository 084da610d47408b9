/*
 * A typed key for the class that a const-class loads, which getDescriptor hands back as a type
 * tag.
 */
package app.collect;

import analysis.resolve.Tag;

/** A class constant: the class that a const-class loads. */
public final class ConstantKey extends TypedKey {
    public ConstantKey(Tag type) {
        super(type);
    }

    @Override
    public Tag getDescriptor() {
        return (Tag) item;
    }
}
