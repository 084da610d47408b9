/*
 * Tests Descriptors, which turns field descriptors, dotted class names and owner-plus-name method
 * descriptors into type objects. Those objects print back to descriptor text and compare by value.
 */
package jvm.descriptor2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;

import app.collect.ValidationException;

/** Descriptors and method signatures parsed into the model and printed back; malformed ones refused. */
public class DescriptorsTest {
    @Test
    public void methodSignatureParsesAndPrintsBack() {
        // A method is parsed from owner, name and descriptor into a ParameterizedType. Its type
        // arguments are the parameters and its outer type is the return type.
        ParameterizedType method = Descriptors.parseClassSignature("Lp/Owner;", "find", "(I[Ljava/lang/String;)Ljava/util/List;");
        // An array parameter holds its dimension count, its element type and its own descriptor
        // text.
        assertEquals(Arrays.asList(PrimitiveType.intType, new ArrayType(1, ClassType.of("Ljava/lang/String;"), "[Ljava/lang/String;")),
                method.getTypeArguments());
        assertEquals("java.util.List", method.getOuterType().getTypeName());
        assertEquals("(I[Ljava/lang/String;)Ljava/util/List;", method.typeArgumentsString());
        // toString joins owner, name and descriptor with nothing between them.
        assertEquals("Lp/Owner;find(I[Ljava/lang/String;)Ljava/util/List;", method.toString());
        // Two separate parses of the same method are equal.
        assertEquals(method, Descriptors.parseClassSignature("Lp/Owner;", "find", "(I[Ljava/lang/String;)Ljava/util/List;"));

        ParameterizedType run = Descriptors.parseClassSignature("Lp/Owner;", "run", "()V");
        // A void return gives a null outer type.
        assertNull(run.getOuterType());
        assertEquals("()V", run.typeArgumentsString());
    }

    @Test
    public void fieldDescriptorsParse() {
        // Primitive descriptors return shared instances, so identity holds.
        assertSame(PrimitiveType.longType, Descriptors.parse("J"));
        // "[[D" gives two dimensions over double, and prints as double[][].
        ArrayType array = (ArrayType) Descriptors.parse("[[D");
        assertEquals(2, array.dimensions);
        assertSame(PrimitiveType.doubleType, array.elementType);
        assertEquals("double[][]", array.getTypeName());
        // A dotted class name parses to the same type as its L...; descriptor.
        assertEquals(Descriptors.parse("Ljava/util/Map;"), Descriptors.parseQualifiedClass("java.util.Map"));
        FieldRef field = Descriptors.createField(ClassType.of("Lp/Owner;"), "count", Descriptors.parse("I"));
        // A field prints as owner, name, a colon and the field type.
        assertEquals("Lp/Owner;count:I", field.toString());
    }

    @Test
    public void malformedDescriptorsAreRefused() {
        // These are, in order, an unknown letter, an array with no element type and an array of an
        // unknown letter.
        for (String bad : Arrays.asList("X", "[", "[Q")) {
            try {
                Descriptors.parse(bad);
                fail(bad);
            } catch (ValidationException expected) {
            }
        }
        // These are, in order: no opening parenthesis, no closing one, a bad parameter letter, a
        // class type without ';', no return type and two return types.
        for (String bad : Arrays.asList("I)V", "(I", "(IQ)V", "(Ljava/lang/String)V", "(I)", "(I)II")) {
            try {
                Descriptors.parseClassSignature("Lp/Owner;", "m", bad);
                fail(bad);
            } catch (ValidationException expected) {
            }
        }
    }

    @Test
    public void parameterStringSplitsIntoFieldTypes() {
        List<String> parts = new java.util.ArrayList<>();
        // Splits a run of concatenated field descriptors into one descriptor each. Array and class
        // types stay whole.
        for (jvm.types.Descriptor d : jvm.descriptor.TypeDescriptor.splitDescriptors("I[JLx;")) {
            parts.add(d.text);
        }
        assertEquals(Arrays.asList("I", "[J", "Lx;"), parts);
        // Each element is turned into its string form, so a StringBuilder gives its contents.
        assertEquals(Arrays.asList("a", "b"), jvm.descriptor.Strings.toStringList(Arrays.asList("a", new StringBuilder("b"))));
    }
}
