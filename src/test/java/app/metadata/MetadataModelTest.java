/*
 * Reads the Kotlin metadata annotations of standard library classes into the program's model,
 * writes the model back and compares the result with the kotlin-metadata library's own reading of
 * the same annotation. The class tests build a Frame that mirrors kotlin.Pair from the JVM
 * signatures its metadata names, so that ClassBuilder can match metadata entries to members. A
 * Config then maps type names, and the tests check that only the mapped names change. The package
 * tests do the same for a file facade and a multi-file class part through CallRewriteStep, and
 * also cover contracts and type annotations.
 */
package app.metadata;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.lang.invoke.MethodType;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;

import analysis.resolve.AccessFlags;
import analysis.resolve.ClassContext;
import analysis.resolve.ColumnRef;
import analysis.resolve.Descriptor;
import analysis.resolve.Element;
import analysis.resolve.ElementInfo;
import analysis.resolve.Frame;
import analysis.resolve.Link;
import analysis.resolve.Tag;
import analysis.resolve.TagList;
import app.collect.ArrayBundle;
import app.collect.ClassBuilder;
import app.collect.CallRewriteStep;
import app.collect.ClassModel;
import app.collect.ElementNode;
import app.collect.FieldNode;
import app.collect.Hooks;
import app.collect.InnerClassInfo;
import app.collect.NameMapper;
import app.collect.Serialized;
import app.collect.TypeNode;
import kotlin.metadata.KmClass;
import kotlin.metadata.KmClassifier;
import kotlin.metadata.Attributes;
import kotlin.metadata.KmAnnotation;
import kotlin.metadata.KmContract;
import kotlin.metadata.KmEffect;
import kotlin.metadata.KmFunction;
import kotlin.metadata.KmPackage;
import kotlin.metadata.KmProperty;
import kotlin.metadata.KmType;
import kotlin.metadata.KmVariance;
import app.parser.Config;
import kotlin.metadata.jvm.JvmAttributes;
import kotlin.metadata.jvm.JvmExtensionsKt;
import kotlin.metadata.jvm.JvmFieldSignature;
import kotlin.metadata.jvm.JvmMethodSignature;
import kotlin.metadata.jvm.JvmMetadataVersion;
import kotlin.metadata.jvm.KotlinClassMetadata;

/** kotlin.Pair's metadata read into the model; renamed by the program and written again. */
public class MetadataModelTest {
    /**
     * All expected values come from `reference`, a separate strict read of this annotation by the
     * library, so they never depend on the code under test.
     */
    final kotlin.Metadata pair = kotlin.Pair.class.getAnnotation(kotlin.Metadata.class);
    /**
     * The cast to KotlinClassMetadata.Class holds because kotlin.Pair is a class, not a file
     * facade or part.
     */
    final KmClass reference = ((KotlinClassMetadata.Class) KotlinClassMetadata.readStrict(pair)).getKmClass();

    /**
     * The tests compare the model's getAnnotations list, in order, with the reference's functions,
     * so each entry is cast to ElementNode to take its name.
     */
    static List<String> functionNames(ClassModel model) {
        List<String> names = new ArrayList<>();
        for (Object function : model.getAnnotations()) {
            names.add(((ElementNode) function).getName());
        }
        return names;
    }

    /**
     * The getInnerClasses list is compared, in order, with the reference's properties, so each
     * entry is cast to InnerClassInfo.
     */
    static List<String> propertyNames(ClassModel model) {
        List<String> names = new ArrayList<>();
        for (Object property : model.getInnerClasses()) {
            names.add(((InnerClassInfo) property).getName());
        }
        return names;
    }

    /**
     * Used as a method reference on the model's getMethods list, whose TypeNode entries are
     * compared with the supertypes' class names.
     */
    static String className(TypeNode type) {
        return type.classifierName;
    }

    @Test
    public void readsAClassIntoTheModel() {
        // readClass throws on a kind it cannot read (see aKindThatCannotBeReadIsRefused);
        // getBuilder returns the model it filled.
        ClassModel model = Metadata.of(pair).readClass().getBuilder();

        assertEquals(reference.getName(), model.getName());
        assertEquals(reference.getFunctions().stream().map(KmFunction::getName).collect(Collectors.toList()), functionNames(model));
        assertEquals(reference.getProperties().stream().map(p -> p.getName()).collect(Collectors.toList()), propertyNames(model));
        // The model's getFields list lines up with the reference's type parameters, name by name.
        assertEquals(reference.getTypeParameters().stream().map(p -> p.getName()).collect(Collectors.toList()),
                model.getFields().stream().map(FieldNode::getName).collect(Collectors.toList()));
        // Every supertype classifier is cast to KmClassifier.Class, which holds for Pair because
        // its supertypes are classes.
        assertEquals(reference.getSupertypes().stream().map(t -> ((KmClassifier.Class) t.getClassifier()).getName()).collect(Collectors.toList()),
                model.getMethods().stream().map(MetadataModelTest::className).collect(Collectors.toList()));
        // The JVM signature of each function comes through the extension node.
        ElementNode toString = (ElementNode) model.getAnnotations().get(functionNames(model).indexOf("toString"));
        // The return type is kept as a slash-separated internal name, the form that Kotlin
        // metadata uses for class names.
        assertEquals("kotlin/String", toString.getReturnType().classifierName);
        // The model's getAttributes list has one entry per constructor of the reference.
        assertEquals(reference.getConstructors().size(), model.getAttributes().size());
    }

    /** A class read into the model and written back by MetadataWriter. */
    static KmClass roundTrip(kotlin.Metadata annotation) {
        // The model reaches the writer only through visitTo, so the metadata read back reflects
        // just what passed through the model.
        MetadataWriter writer = new MetadataWriter();
        Metadata.of(annotation).readClass().getBuilder().visitTo(writer);
        // The cast assumes that the written metadata keeps the class kind of its input.
        return ((KotlinClassMetadata.Class) writer.write().read()).getKmClass();
    }

    @Test
    public void classJvmFlagsSurviveARoundTrip() {
        // An interface compiled with its method bodies in the interface says so in its class JVM flags.
        KmClass container = roundTrip(kotlin.metadata.KmDeclarationContainer.class.getAnnotation(kotlin.Metadata.class));
        // This reads false if the class-level JVM flags are lost between reading and writing.
        assertTrue(JvmAttributes.getHasMethodBodiesInInterface(container));
    }

    @Test
    public void propertyJvmFlagsAndDelegateMethodSurviveARoundTrip() {
        // The class is built by hand because the test needs a property with both a JVM flag and a
        // delegate method, which Pair's metadata does not have.
        KmClass kmClass = new KmClass();
        kmClass.setName("a/Holder");
        KmProperty property = new KmProperty("value");
        property.setReturnType(new KmType());
        property.getReturnType().setClassifier(new KmClassifier.Class("kotlin/Int"));
        JvmAttributes.setMovedFromInterfaceCompanion(property, true);
        JvmExtensionsKt.setGetterSignature(property, new JvmMethodSignature("getValue", "()I"));
        JvmExtensionsKt.setSyntheticMethodForDelegate(property, new JvmMethodSignature("getValue$delegate", "()Ljava/lang/Object;"));
        kmClass.getProperties().add(property);
        // The hand-built class is wrapped as metadata with flags 0 at the newest supported version
        // and round-tripped; its only property is then at index 0.
        KmProperty reread = roundTrip(new KotlinClassMetadata.Class(kmClass, JvmMetadataVersion.LATEST_STABLE_SUPPORTED, 0).write())
                .getProperties().get(0);
        assertTrue(JvmAttributes.isMovedFromInterfaceCompanion(reread));
        // The delegate method signature set on the input property must come back equal, name and
        // descriptor alike.
        assertEquals(JvmExtensionsKt.getSyntheticMethodForDelegate(property), JvmExtensionsKt.getSyntheticMethodForDelegate(reread));
    }

    @Test(expected = IllegalArgumentException.class)
    public void aKindThatCannotBeReadIsRefused() {
        // The first argument takes the place of the annotation's kind, and the rest are Pair's own
        // values; with that kind readClass refuses with IllegalArgumentException.
        new Metadata(new ArrayBundle(9, pair.mv(), null, pair.d1(), pair.d2(), pair.xs(), pair.pn(), pair.xi())).readClass();
    }

    /** kotlin.Pair as a class of the program: its fields and methods are those that its metadata's JVM signatures name. */
    static Frame pairClass(Descriptor factory, KmClass kmClass) throws Exception {
        // The internal name uses slashes, the same form that the JVM signatures in the metadata
        // use.
        Tag pair = factory.createClassTag("kotlin/Pair");
        List<Link> fields = new ArrayList<>();
        List<Element> methods = new ArrayList<>();
        // Each property adds one private final field from its JVM field signature and one public
        // method from its getter signature.
        for (KmProperty property : kmClass.getProperties()) {
            JvmFieldSignature field = JvmExtensionsKt.getFieldSignature(property);
            fields.add(new Link(factory.createField(pair, factory.createTag(field.getDescriptor()), field.getName()), Modifier.PRIVATE | Modifier.FINAL));
            methods.add(method(factory, pair, JvmExtensionsKt.getGetterSignature(property)));
        }
        for (KmFunction function : kmClass.getFunctions()) {
            methods.add(method(factory, pair, JvmExtensionsKt.getSignature(function)));
        }
        // Only the first constructor's JVM signature is turned into a method.
        methods.add(method(factory, pair, JvmExtensionsKt.getSignature(kmClass.getConstructors().get(0))));
        // The superclass is factory.objectTag and there are no interfaces; the collected methods
        // go into the last Element array, the one that packageClass leaves empty.
        return new ElementInfo(pair, new AccessFlags(Modifier.PUBLIC | Modifier.FINAL), factory.objectTag, TagList.EMPTY,
                fields.toArray(Link.EMPTY), Element.EMPTY, methods.toArray(Element.EMPTY));
    }

    static Element method(Descriptor factory, Tag holder, JvmMethodSignature signature) throws Exception {
        // MethodType parses the descriptor and loads every class it names through this class
        // loader, so each type must be on the test class path. The parsed classes are then turned
        // back into descriptor strings for the tags.
        MethodType type = MethodType.fromMethodDescriptorString(signature.getDescriptor(), MetadataModelTest.class.getClassLoader());
        Tag[] parameters = type.parameterList().stream().map(c -> factory.createTag(c.descriptorString())).toArray(Tag[]::new);
        // The key joins the holder, a namespace built from the return tag and parameter tags, and
        // the method name; every method is public.
        return new Element(factory.createKey(holder, factory.createNamespace(factory.createTag(type.returnType().descriptorString()), parameters),
                signature.getName()), Modifier.PUBLIC);
    }

    /** Renames kotlin/Pair to renamed/Tuple and kotlin/String to renamed/Text. */
    static Config renaming(Descriptor factory) {
        return new Config() {
            @Override
            public ColumnRef lookupTagName(Tag type) {
                // A type that is not a class, such as a primitive or an array, gets an empty name,
                // matches neither rename and keeps its descriptor.
                String name = type.isClassType() ? type.getInternalName() : "";
                // For example, a tag for kotlin/Pair yields the descriptor of renamed/Tuple; any
                // class other than kotlin/Pair or kotlin/String keeps its own descriptor.
                return name.equals("kotlin/Pair") ? factory.createClassTag("renamed/Tuple").descriptor
                        : name.equals("kotlin/String") ? factory.createClassTag("renamed/Text").descriptor : type.descriptor;
            }
        };
    }

    @Test
    public void theProgramRenamesAClassAndATypeAndWritesTheMetadataAgain() throws Exception {
        Descriptor factory = new Descriptor();
        ClassContext<Object> context = new ClassContext<>(factory);
        Frame pairClass = pairClass(factory, reference);
        List<Object> kept = new ArrayList<>();
        // The last argument receives whatever the builder hands to its callback; here those items
        // are only collected.
        ClassBuilder info = ClassBuilder.build(Metadata.of(pair).readClass(), pair.pn(), pair.mv(), pairClass, context, kept::add);

        // buildFragments applies the Config and returns the new header together with a flag, which
        // is true here and false in withNothingRenamedNothingChanges, where no name changes.
        Serialized written = info.buildFragments(pairClass, context, renaming(factory));
        KmClass reread = ((KotlinClassMetadata.Class) new Metadata(written.header).read()).getKmClass();

        assertTrue(written.flag);
        assertEquals("renamed/Tuple", reread.getName());
        KmFunction toString = function(reread, "toString");
        assertEquals("renamed/Text", ((KmClassifier.Class) toString.getReturnType().getClassifier()).getName());
        KmFunction copy = function(reread, "copy");
        assertEquals("renamed/Tuple", ((KmClassifier.Class) copy.getReturnType().getClassifier()).getName());
        // The JVM signature is rewritten as well: the return descriptor becomes Lrenamed/Tuple;
        // while the erased Object parameters stay as they were.
        assertEquals("copy(Ljava/lang/Object;Ljava/lang/Object;)Lrenamed/Tuple;", JvmExtensionsKt.getSignature(copy).toString());
        // The rest is as before: the functions with their JVM signatures, the properties with their
        // field and getter, the constructor, the type parameters and the supertypes.
        assertEquals(reference.getFunctions().stream().map(KmFunction::getName).sorted().collect(Collectors.toList()),
                reread.getFunctions().stream().map(KmFunction::getName).sorted().collect(Collectors.toList()));
        // toString's JVM signature returns java/lang/String rather than kotlin/String, so renaming
        // kotlin/String leaves it equal to the reference's signature.
        assertEquals(JvmExtensionsKt.getSignature(function(reference, "toString")), JvmExtensionsKt.getSignature(toString));
        assertEquals(JvmExtensionsKt.getGetterSignature(reference.getProperties().get(0)), JvmExtensionsKt.getGetterSignature(reread.getProperties().get(0)));
        assertEquals(JvmExtensionsKt.getFieldSignature(reference.getProperties().get(1)), JvmExtensionsKt.getFieldSignature(reread.getProperties().get(1)));
        assertEquals(JvmExtensionsKt.getSignature(reference.getConstructors().get(0)), JvmExtensionsKt.getSignature(reread.getConstructors().get(0)));
        assertEquals(reference.getTypeParameters().size(), reread.getTypeParameters().size());
        // Pair declares its type parameters with out variance, and that variance must survive the
        // rewrite.
        assertEquals(KmVariance.OUT, reread.getTypeParameters().get(0).getVariance());
        assertEquals(JvmExtensionsKt.getModuleName(reference), JvmExtensionsKt.getModuleName(reread));
        assertEquals(((KmClassifier.Class) reference.getSupertypes().get(0).getClassifier()).getName(),
                ((KmClassifier.Class) reread.getSupertypes().get(0).getClassifier()).getName());
    }

    @Test
    public void withNothingRenamedNothingChanges() throws Exception {
        Descriptor factory = new Descriptor();
        ClassContext<Object> context = new ClassContext<>(factory);
        Frame pairClass = pairClass(factory, reference);
        // The callback discards everything the builder hands it.
        ClassBuilder info = ClassBuilder.build(Metadata.of(pair).readClass(), pair.pn(), pair.mv(), pairClass, context, method -> {});
        Serialized written = info.buildFragments(pairClass, context, new Config() {
            @Override
            public ColumnRef lookupTagName(Tag type) {
                return type.descriptor;
            }
        });
        // A false flag means the identity Config changed nothing; the header still reads back with
        // the original class name.
        assertFalse(written.flag);
        assertEquals(reference.getName(), ((KotlinClassMetadata.Class) new Metadata(written.header).read()).getKmClass().getName());
    }

    /** A package's class: its fields and methods are those that its metadata's JVM signatures name. */
    static Frame packageClass(Descriptor factory, String name, KmPackage kmPackage) throws Exception {
        Tag type = factory.createClassTag(name);
        List<Link> fields = new ArrayList<>();
        // Each property adds only a private field from its JVM field signature; unlike pairClass,
        // no getter methods are added.
        for (KmProperty property : kmPackage.getProperties()) {
            JvmFieldSignature field = JvmExtensionsKt.getFieldSignature(property);
            fields.add(new Link(factory.createField(type, factory.createTag(field.getDescriptor()), field.getName()), Modifier.PRIVATE));
        }
        List<Element> methods = new ArrayList<>();
        for (KmFunction function : kmPackage.getFunctions()) {
            methods.add(method(factory, type, JvmExtensionsKt.getSignature(function)));
        }
        // Here the functions go into the first Element array and the last stays empty, the reverse
        // of pairClass.
        return new ElementInfo(type, new AccessFlags(Modifier.PUBLIC | Modifier.FINAL), factory.objectTag, TagList.EMPTY,
                fields.toArray(Link.EMPTY), methods.toArray(Element.EMPTY), Element.EMPTY);
    }

    /** Rewrites the package of a file facade or multi-file class part through its step. */
    static KmPackage rewritePackage(Class<?> facadeClass, Config config, boolean changed) throws Exception {
        Metadata metadata = Metadata.of(facadeClass.getAnnotation(kotlin.Metadata.class));
        // readPackage yields the package's declarations as Hooks, which the step later reads from
        // and writes into.
        Hooks hooks = metadata.readPackage();
        // The shared static renamedFactory is used so that the tags made here and the tags made by
        // a test's Config come from one Descriptor.
        ClassContext<Object> context = new ClassContext<>(renamedFactory);
        // The hooks are turned back into a KmPackage so the frame can be built from their JVM
        // signatures. The class name is converted from dots to slashes, for example
        // kotlin.DeepRecursiveKt becomes kotlin/DeepRecursiveKt.
        Frame frame = packageClass(renamedFactory, facadeClass.getName().replace('.', '/'), MetadataWriter.toKmPackage(hooks));
        // The NameMapper is built from an empty list and the hooks' functions, and the callback
        // discards what it is given.
        CallRewriteStep step = CallRewriteStep.create(hooks, frame, context, method -> {}, NameMapper.create(List.of(), hooks.functions));
        Hooks written = new Hooks();
        // process returns whether anything changed, and the test asserts that this equals
        // `changed`. A null config is replaced by an identity mapping.
        assertEquals(changed, step.process(written, frame, context, config != null ? config : new Config() {
            @Override
            public ColumnRef lookupTagName(Tag type) {
                return type.descriptor;
            }
        }));
        // The written hooks are read back as a file facade for every input, including the
        // multi-file class part in contractsAreReadAndWrittenAgain.
        return ((KotlinClassMetadata.FileFacade) KotlinClassMetadata.readStrict(MetadataWriter.write(written).toAnnotation())).getKmPackage();
    }

    /**
     * This field is static, so rewritePackage and the Config in aPackageIsRewrittenThroughItsStep
     * use the same Descriptor.
     */
    static final Descriptor renamedFactory = new Descriptor();

    @Test
    public void aPackageIsRewrittenThroughItsStep() throws Exception {
        // kotlin/DeepRecursiveKt holds a function, a property and a type alias.
        KmPackage original = ((KotlinClassMetadata.FileFacade) KotlinClassMetadata.readStrict(
                kotlin.DeepRecursiveKt.class.getAnnotation(kotlin.Metadata.class))).getKmPackage();
        KmPackage reread = rewritePackage(kotlin.DeepRecursiveKt.class, new Config() {
            @Override
            public ColumnRef lookupTagName(Tag type) {
                // Only kotlin/DeepRecursiveFunction is mapped, to renamed/Recursion; every other
                // type keeps its descriptor.
                return type.getInternalName().equals("kotlin/DeepRecursiveFunction") ? renamedFactory.createClassTag("renamed/Recursion").descriptor : type.descriptor;
            }
        }, true);

        // The first function, invoke, has DeepRecursiveFunction as its receiver, so its receiver
        // type is where the rename shows.
        KmFunction invoke = reread.getFunctions().get(0);
        assertEquals("renamed/Recursion", ((KmClassifier.Class) invoke.getReceiverParameterType().getClassifier()).getName());
        // The receiver becomes the first JVM parameter, so the rename also appears at that
        // position in the method descriptor.
        assertEquals("invoke(Lrenamed/Recursion;Ljava/lang/Object;)Ljava/lang/Object;", JvmExtensionsKt.getSignature(invoke).toString());
        assertEquals(JvmExtensionsKt.getFieldSignature(original.getProperties().get(0)), JvmExtensionsKt.getFieldSignature(reread.getProperties().get(0)));
        assertEquals(original.getTypeAliases().get(0).getName(), reread.getTypeAliases().get(0).getName());
        // The module name is carried through the rewrite unchanged.
        assertEquals("kotlin-stdlib", JvmExtensionsKt.getModuleName(reread));
    }

    @Test
    public void contractsAreReadAndWrittenAgain() throws Exception {
        // A multi-file class part, loaded by its binary name.
        Class<?> part = Class.forName("kotlin.PreconditionsKt__PreconditionsKt");
        KmPackage original = ((KotlinClassMetadata.MultiFileClassPart) KotlinClassMetadata.readStrict(part.getAnnotation(kotlin.Metadata.class))).getKmPackage();
        // With no config the identity mapping applies, so process must report no change.
        KmPackage reread = rewritePackage(part, null, false);
        // Functions are compared by index, which relies on the step keeping their order.
        for (int i = 0; i < original.getFunctions().size(); i++) {
            KmContract contract = original.getFunctions().get(i).getContract();
            KmContract written = reread.getFunctions().get(i).getContract();
            // A function has a contract either on both sides or on neither.
            assertEquals(contract == null, written == null);
            if (contract != null) {
                // Only the first effect of each contract is compared, through its type, invocation
                // kind and conclusion.
                KmEffect effect = contract.getEffects().get(0);
                KmEffect writtenEffect = written.getEffects().get(0);
                assertEquals(effect.getType(), writtenEffect.getType());
                assertEquals(effect.getInvocationKind(), writtenEffect.getInvocationKind());
                assertEquals(effect.getConclusion().getParameterIndex(), writtenEffect.getConclusion().getParameterIndex());
                assertEquals(Attributes.isNullCheckPredicate(effect.getConclusion()), Attributes.isNullCheckPredicate(writtenEffect.getConclusion()));
            }
        }
    }

    @Test
    public void typeAnnotationsAreKept() throws Exception {
        // contract's parameter is an extension function type, which an annotation of its type says.
        Class<?> facade = Class.forName("kotlin.contracts.ContractBuilderKt");
        KmPackage original = ((KotlinClassMetadata.FileFacade) KotlinClassMetadata.readStrict(facade.getAnnotation(kotlin.Metadata.class))).getKmPackage();
        KmPackage reread = rewritePackage(facade, null, false);
        // This is the type of the first value parameter of the facade's first function; the
        // assertion that its list is non-empty ensures that the equality below compares real
        // annotations.
        List<KmAnnotation> annotations = JvmExtensionsKt.getAnnotations(original.getFunctions().get(0).getValueParameters().get(0).getType());
        assertFalse(annotations.isEmpty());
        assertEquals(annotations, JvmExtensionsKt.getAnnotations(reread.getFunctions().get(0).getValueParameters().get(0).getType()));
    }

    static KmFunction function(KmClass kmClass, String name) {
        // findFirst().get() throws NoSuchElementException when no function has the given name.
        return kmClass.getFunctions().stream().filter(f -> f.getName().equals(name)).findFirst().get();
    }
}
