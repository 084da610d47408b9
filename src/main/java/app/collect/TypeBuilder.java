/*
 * Builder contract in which bounds and scope are set, each call returning a TypeBuilder, and build
 * then produces a Writer.
 */
package app.collect;

public abstract class TypeBuilder {

    public abstract Writer build();

    public abstract TypeBuilder withBounds(ReferenceSource refs);

    public abstract TypeBuilder withScope(Element2 elem);
}
