package app.metadata;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;

import app.collect.ClassModel;
import app.collect.ElementNode;
import app.collect.FieldNode;
import app.collect.InnerClassInfo;
import app.collect.TypeNode;
import kotlin.metadata.KmClass;
import kotlin.metadata.KmClassifier;
import kotlin.metadata.KmFunction;
import kotlin.metadata.jvm.JvmExtensionsKt;
import kotlin.metadata.jvm.KotlinClassMetadata;

/** kotlin.Pair's metadata read into the model, renamed in it, written back and read again. */
public class MetadataModelTest {
    final kotlin.Metadata pair = kotlin.Pair.class.getAnnotation(kotlin.Metadata.class);
    final KmClass reference = ((KotlinClassMetadata.Class) KotlinClassMetadata.readStrict(pair)).getKmClass();

    static List<String> functionNames(ClassModel model) {
        List<String> names = new ArrayList<>();
        for (Object function : model.getAnnotations()) {
            names.add(((ElementNode) function).getName());
        }
        return names;
    }

    static List<String> propertyNames(ClassModel model) {
        List<String> names = new ArrayList<>();
        for (Object property : model.getInnerClasses()) {
            names.add(((InnerClassInfo) property).getName());
        }
        return names;
    }

    static String className(TypeNode type) {
        return type.classifierName;
    }

    @Test
    public void readsAClassIntoTheModel() {
        ClassModel model = Metadata.of(pair).readClass().getBuilder();

        assertEquals(reference.getName(), model.getName());
        assertEquals(reference.getFunctions().stream().map(KmFunction::getName).collect(Collectors.toList()), functionNames(model));
        assertEquals(reference.getProperties().stream().map(p -> p.getName()).collect(Collectors.toList()), propertyNames(model));
        assertEquals(reference.getTypeParameters().stream().map(p -> p.getName()).collect(Collectors.toList()),
                model.getFields().stream().map(FieldNode::getName).collect(Collectors.toList()));
        assertEquals(reference.getSupertypes().stream().map(t -> ((KmClassifier.Class) t.getClassifier()).getName()).collect(Collectors.toList()),
                model.getMethods().stream().map(MetadataModelTest::className).collect(Collectors.toList()));
        // The JVM signature of each function comes through the extension node.
        ElementNode toString = (ElementNode) model.getAnnotations().get(functionNames(model).indexOf("toString"));
        assertEquals("kotlin/String", toString.getReturnType().classifierName);
        assertEquals(reference.getConstructors().size(), model.getAttributes().size());
    }

    @Test
    public void renamesAClassAndATypeThenWritesAndReadsThemBack() {
        ClassModel model = Metadata.of(pair).readClass().getBuilder();
        model.name = "renamed/Tuple";
        ElementNode toString = (ElementNode) model.getAnnotations().get(functionNames(model).indexOf("toString"));
        toString.getReturnType().visitName("renamed/Text");

        MetadataWriter writer = new MetadataWriter();
        model.visitTo(writer);
        Metadata written = writer.write();
        KmClass reread = ((KotlinClassMetadata.Class) written.read()).getKmClass();

        assertEquals("renamed/Tuple", reread.getName());
        KmFunction rereadToString = reread.getFunctions().stream().filter(f -> f.getName().equals("toString")).findFirst().get();
        assertEquals("renamed/Text", ((KmClassifier.Class) rereadToString.getReturnType().getClassifier()).getName());
        // The rest is as before: the other functions, the properties with their JVM getters, the constructors.
        assertEquals(reference.getFunctions().stream().map(KmFunction::getName).collect(Collectors.toList()),
                reread.getFunctions().stream().map(KmFunction::getName).collect(Collectors.toList()));
        assertEquals(JvmExtensionsKt.getSignature(reference.getFunctions().get(0)), JvmExtensionsKt.getSignature(reread.getFunctions().get(0)));
        assertEquals(reference.getProperties().size(), reread.getProperties().size());
        assertEquals(JvmExtensionsKt.getGetterSignature(reference.getProperties().get(0)), JvmExtensionsKt.getGetterSignature(reread.getProperties().get(0)));
        assertEquals(JvmExtensionsKt.getSignature(reference.getConstructors().get(0)), JvmExtensionsKt.getSignature(reread.getConstructors().get(0)));
        assertEquals(reference.getTypeParameters().size(), reread.getTypeParameters().size());
        assertNotEquals(pair.d1()[0], written.header.names[0]);
    }
}
