/*
 * Tests that the JVM extension writes a property's field, getter and setter signatures into its
 * FieldOptions message, and that serializeFunctionInfo reads them back into an InnerClassInfo
 * model. The writer and the reader share the string table of one SerializerContext, so indexes
 * written on one side resolve on the other.
 */
package app.collect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.List;

import org.junit.Test;

/** The JVM extension data of a property, written into its message and read back into the model. */
public class MetadataSerializerExtensionTest {
    /**
     * JUnit creates a new test instance for each test, so each test gets its own extension.
     */
    final MetadataSerializerExtension jvm = new MetadataSerializerExtension();

    @Test
    public void propertySignaturesGoThroughTheMessageAndBack() {
        SerializerContext c = new SerializerContext();
        FieldOptionsBuilder property = new FieldOptionsBuilder().setStartOffset(c.getIndex("x"));
        // The writer is requested for the LOGGER extension type and is bound to this property
        // builder.
        ChainedListener writer = (ChainedListener) jvm.createLambdaExtension(ChainedListener.LOGGER, property, c);
        // The setter is passed as null, so only the field and getter signatures have anything to
        // write.
        writer.notifyEvent(2, new Spec("x", "I"), new MethodKey("getX", "()I"), null);
        writer.onStart();

        InnerClassInfo read = new InnerClassInfo(0, "x", 0, 0);
        // The reader gets the same strings that the writer indexed, so the names resolve to x and
        // getX.
        jvm.serializeFunctionInfo(read, property.build(), new ExtensionContext(c.getStrings(), List.of()));
        StackMapFrame frame = (StackMapFrame) read.extensions.get(0);

        assertEquals(2, frame.getMaxLocals());
        assertEquals(new Spec("x", "I"), frame.getLocals());
        assertEquals(new MethodKey("getX", "()I"), frame.getStackBefore());
        // A setter that was never written reads back as none.
        assertNull(frame.getStackAfter());
    }

    @Test
    public void aWriterIsMadeOnlyForItsOwnExtensionType() {
        SerializerContext c = new SerializerContext();
        // An extension type that does not belong to this extension gets no writer at all.
        assertNull(jvm.createLambdaExtension(FieldKind.TYPE, new FieldOptionsBuilder(), c));
    }
}
