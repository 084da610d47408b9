/*
 * Tests annotation arguments in Kotlin metadata in two directions. The first test rewrites an
 * annotation through a Config that renames classes. It checks that member owners, class constants
 * and array elements take the new names, and that arguments or whole annotations naming an absent
 * class are left out. The second test writes an annotation into a message with
 * AnnotationSerializer and reads it back, checking that each constant kind survives the round
 * trip.
 */
package app.collect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;

import analysis.resolve.ClassContext;
import analysis.resolve.ColumnRef;
import analysis.resolve.Descriptor;
import analysis.resolve.Tag;
import app.collect.ConstantValue.*;
import app.collect.ConstantValue.ArrayValue;
import app.parser.Config;

/** Annotations of Kotlin metadata: rewritten under the program's names, and through their messages. */
public class AnnotationArgumentsTest {
    final Descriptor factory = new Descriptor();

    /** Renames a/E to b/F and a/C to b/D; a/Gone is gone from the program. */
    final Config config = new Config() {
        // Returning null marks a class as absent from the program; any other unmatched name keeps
        // its own descriptor.
        @Override
        public ColumnRef lookupTagName(Tag type) {
            String name = type.getInternalName();
            return name.equals("a/Gone") ? null : name.equals("a/E") ? factory.createClassTag("b/F").descriptor
                    : name.equals("a/C") ? factory.createClassTag("b/D").descriptor : type.descriptor;
        }
    };

    @Test
    public void argumentsNameTheRenamedClassesAndAnnotationsOfGoneClassesAreDropped() {
        Map<String, ConstantValue> values = new LinkedHashMap<>();
        // A LinkedHashMap keeps the arguments in insertion order.
        values.put("entry", new MemberDescriptor("a/E", "X"));
        values.put("type", new ClassConst("a/C", 1));
        values.put("all", new ArrayValue(List.of(new ClassConst("a/C", 0), new IntConst(3))));
        values.put("gone", new AnnotationValue(new AnnotationModel("a/Gone", Map.of())));
        List<AnnotationModel> written = new ArrayList<>();
        ClassContext<Object> context = new ClassContext<>(factory);

        // apply passes each annotation it produces to written::add. It returns true even when
        // nothing is written, as the a/Gone case below shows.
        assertTrue(ExportEntry.create(new AnnotationModel("a/Ann", values), factory).apply(written::add, context, config));
        Map<String, ConstantValue> rewritten = written.get(0).getValues();
        assertEquals("a/Ann", written.get(0).getTypeName());
        // A member reference keeps its name X while its owner a/E becomes b/F.
        assertEquals("b/F", ((MemberDescriptor) rewritten.get("entry")).getOwner());
        assertEquals("X", ((MemberDescriptor) rewritten.get("entry")).getName());
        assertEquals("b/D", ((ClassConst) rewritten.get("type")).getName());
        // A class constant keeps its extra value, 1 here, while its name changes.
        assertEquals(1, ((ClassConst) rewritten.get("type")).getValue());
        List<ConstantValue> all = ((ArrayValue) rewritten.get("all")).getElements();
        assertEquals("b/D", ((ClassConst) all.get(0)).getName());
        assertEquals(3, (int) ((IntConst) all.get(1)).getValue());
        // Only the argument whose nested annotation names a/Gone is dropped; the other arguments
        // remain.
        assertFalse(rewritten.containsKey("gone"));

        List<AnnotationModel> none = new ArrayList<>();
        // An annotation whose own type is absent writes nothing, yet apply still reports true.
        assertTrue(ExportEntry.create(new AnnotationModel("a/Gone", Map.of()), factory).apply(none::add, context, config));
        assertTrue(none.isEmpty());
    }

    @Test
    public void argumentsGoThroughTheirMessageAndBack() {
        Map<String, ConstantValue> values = new LinkedHashMap<>();
        // UIntConst(-1) holds the bit pattern of 2^32 - 1 as a signed int.
        values.put("unsigned", new UIntConst(-1));
        values.put("signed", new ByteConst((byte) -1));
        values.put("text", new StringConst("t"));
        values.put("local", new ClassConst(".a/Local", 2));
        values.put("entry", new MemberDescriptor("a/E", "X"));
        values.put("nested", new AnnotationValue(new AnnotationModel("a/Inner", Map.of("flag", new BooleanConst(true)))));
        // The context collects the strings the message refers to. Reading passes
        // c.getStrings()::get so those strings can be looked up again.
        SerializerContext c = new SerializerContext();
        MessageNode message = AnnotationSerializer.write(new AnnotationModel("a/Ann", values), c);
        // An unsigned int is written as its value below 2^32, and flagged.
        Payload unsigned = ((ParsedMessage) message.getElementsList().get(0)).getPayload();
        assertEquals(4294967295L, unsigned.getLongValue());

        Map<String, ConstantValue> read = AnnotationSerializer.serialize(message, c.getStrings()::get).getValues();
        // Reading back restores the signed int -1 inside UIntConst.
        assertEquals(-1, (int) ((UIntConst) read.get("unsigned")).getValue());
        assertEquals(-1, (byte) ((ByteConst) read.get("signed")).getValue());
        assertEquals("t", ((StringConst) read.get("text")).getValue());
        // A local class name with a leading dot survives unchanged, along with its value 2.
        assertEquals(".a/Local", ((ClassConst) read.get("local")).getName());
        assertEquals(2, ((ClassConst) read.get("local")).getValue());
        assertEquals("a/E", ((MemberDescriptor) read.get("entry")).getOwner());
        AnnotationModel nested = ((AnnotationValue) read.get("nested")).getValue();
        assertEquals("a/Inner", nested.getTypeName());
        assertTrue(((BooleanConst) nested.getValues().get("flag")).getValue());
    }
}
