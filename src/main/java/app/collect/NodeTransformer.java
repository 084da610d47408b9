package app.collect;

public abstract class NodeTransformer
{
    /**
     * Returns the empty Transformers value, not a NodeTransformer instance.
     */
    public static Transformers create()
    {
        return Transformers.empty();
    }

    public abstract analysis.resolve.Descriptor2 transform(analysis.resolve.Tag tag);
    public abstract NodeTransformer withOptions(analysis.resolve.Options options);

    /** Told of the type that an instanceof checks. */
    public abstract void transform(TypedValueNode instruction);

    /** Told of the fields whose values a record's field values read. */
    public abstract void visitComposite(CompositeNode2 instruction);
}
