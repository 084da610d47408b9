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

    public abstract ColumnTypes.Descriptor2 transform(ColumnTypes.Tag tag);
    public abstract NodeTransformer withOptions(ColumnTypes.Options options);
}
