/*
 * Reads the Kotlin metadata of kotlin-stdlib's DeepRecursiveKt file facade in two ways: through
 * kotlinx-metadata as the reference, and through Metadata into the project's model. The first
 * function, property and type alias of that model are then written through a BaseContext into one
 * package message. The written entries are checked against known names and against the JVM
 * signatures that kotlinx-metadata derives from the same annotation.
 */
package app.collect;

import static org.junit.Assert.assertEquals;

import java.util.List;

import org.junit.Test;

import app.metadata.Metadata;
import kotlin.metadata.jvm.JvmExtensionsKt;
import kotlin.metadata.jvm.KotlinClassMetadata;

/** A package of kotlin-stdlib written through the writers of the metadata messages. */
public class MessageWritersTest {
    @Test
    public void aPackagesFunctionPropertyAndTypeAliasAreWrittenIntoItsMessage() {
        kotlin.Metadata facade = kotlin.DeepRecursiveKt.class.getAnnotation(kotlin.Metadata.class);
        kotlin.metadata.KmPackage reference = ((KotlinClassMetadata.FileFacade) KotlinClassMetadata.readStrict(facade)).getKmPackage();
        Hooks model = Metadata.of(facade).readPackage();
        // A single writer context collects all three members, so they share one string table and
        // one message.
        BaseContext writer = new BaseContext(new ParentContext()) {
        };
        ElementNode function = model.functions.get(0);
        // For each member, the context creates a writer from that member's flags and name, and the
        // member then writes its own details into it.
        function.accept(writer.createLocal(function.getModifiers(), function.getName()));
        InnerClassInfo property = model.properties.get(0);
        property.writeTo(writer.createRange(property.access, property.name, property.getterFlags, property.setterFlags));
        ExceptionInfo alias = model.typeAliases.get(0);
        alias.writeTo(writer.createProperty(alias.flags, alias.name));
        // The test flushes before building, so the members written above are present in the
        // message read below.
        writer.flush();

        WireMessage2 message = writer.getListener().build();
        // Names and types in the message are indexes into this string table, so every check
        // resolves them through strings.get.
        List<String> strings = writer.getEnvironment().getStrings();
        RecordMessage2 invoke = (RecordMessage2) message.getEntries().get(0);
        assertEquals("invoke", strings.get(invoke.getName()));
        assertEquals("kotlin/DeepRecursiveFunction", strings.get(invoke.getReceiverType().getMode()));
        // The type parameters are those of the receiver's arguments; the return type is the second.
        assertEquals(2, invoke.getTypeParameters().size());
        assertEquals(((OptionsMessage) invoke.getTypeParameters().get(1)).getPrimaryValue(), invoke.getReturnType().getTag());
        // The JVM signature rebuilt from the written message alone must match the one
        // kotlinx-metadata gives for the same function.
        assertEquals(JvmExtensionsKt.getSignature(reference.getFunctions().get(0)).toString(),
                Signatures.methodSignature(invoke, strings::get, List.of()).getFullName());

        // Properties are written to the message's groups, and the first one is the
        // UNDEFINED_RESULT property.
        FieldOptions written = (FieldOptions) message.getGroups().get(0);
        assertEquals("UNDEFINED_RESULT", strings.get(written.getStartOffset()));
        assertEquals(JvmExtensionsKt.getFieldSignature(reference.getProperties().get(0)).toString(),
                Signatures.propertySignature(written, strings::get, List.of()).getFullName());

        // Type aliases are written to the message's links. The alias expands to kotlin/Function3,
        // whose class name is stored as the primary type's mode.
        Hint writtenAlias = (Hint) message.getLinks().get(0);
        assertEquals("DeepRecursiveFunctionBlock", strings.get(writtenAlias.getOffset()));
        assertEquals("kotlin/Function3", strings.get(writtenAlias.getPrimary().getMode()));
    }
}
