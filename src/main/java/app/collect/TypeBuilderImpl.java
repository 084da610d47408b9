/*
 * Serves as the shared starting builder. Any with-call moves to a fresh ChainedBuilder, so the
 * singleton never changes, and building it unchanged gives the shared Writer.
 */
package app.collect;

/**
 * The empty type builder that Writer.newTypeBuilder hands out. It is shared, so it holds nothing:
 * each with-call starts a ChainedBuilder, and building it as it is gives the writer that rewrites
 * nothing.
 */
public final class TypeBuilderImpl extends TypeBuilder {
    public static final TypeBuilderImpl INSTANCE = new TypeBuilderImpl();

    @Override
    public Writer build() {
        return Writer.INSTANCE;
    }

    @Override
    public TypeBuilder withBounds(ReferenceSource refs) {
        return new ChainedBuilder().withBounds(refs);
    }

    @Override
    public TypeBuilder withScope(Element2 elem) {
        return new ChainedBuilder().withScope(elem);
    }
}
