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
}
