/*
 * Fetches the ChainedListener.LOGGER entry of an Annotated, cast to StackMapFrame.
 */
package app.collect;

public abstract class SerializerUtilsKt
{
    public static final StackMapFrame asSerializerDescriptor(final Annotated annotated) {
        final StackMapFrame stackMapFrame = (StackMapFrame)annotated.get(ChainedListener.LOGGER);
        return stackMapFrame;
    }
}
