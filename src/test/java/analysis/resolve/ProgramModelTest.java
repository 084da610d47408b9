/*
 * Tests the factory and class model behind PathResolver. Descriptors are interned, so most checks
 * use assertSame. Classes are registered in a ClassContext, and methods are then resolved up
 * superclasses and interfaces, including private, missing, array, interface-default and
 * signature-polymorphic cases. The helpers build methods, library classes and app classes from
 * short specs.
 */
package analysis.resolve;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import app.collect.Group;
import app.collect.VarHandleMethods;

public class ProgramModelTest {
    private final Descriptor factory = new Descriptor();

    private Element method(Tag holder, String name, int flags, Tag returnType, Tag... params) {
        return new Element(factory.createKey(holder, factory.createNamespace(returnType, params), name), flags);
    }

    /**
     * A library class here has public access and no interfaces, fields or direct methods, only the
     * given virtual ones.
     */
    private Tail library(Tag type, Tag superType, Element... virtualMethods) {
        return new Tail(type, new AccessFlags(Modifier.PUBLIC), superType, TagList.EMPTY, Link.EMPTY,
                Element.EMPTY, virtualMethods);
    }

    private Frame define(ClassContext<Object> app, String name, int flags, Tag superType, TagList interfaces,
            String... methods) {
        Tag type = factory.createTag(name);
        List<Element> direct = new ArrayList<>(), virtual = new ArrayList<>();
        for (String m : methods) {
            // The first character of each spec sets the flags and is dropped: -secret is private,
            // ~m is public abstract, and any other prefix, such as +, gives plain public.
            Element element = method(type, m.substring(1), m.charAt(0) == '-' ? Modifier.PRIVATE
                    : m.charAt(0) == '~' ? Modifier.PUBLIC | Modifier.ABSTRACT : Modifier.PUBLIC, factory.voidTag);
            (element.isDirect() ? direct : virtual).add(element);
        }
        // Methods are split by isDirect, so private ones land among the direct methods and the
        // rest among the virtual ones.
        Frame frame = new ElementInfo(type, new AccessFlags(flags), superType, interfaces, Link.EMPTY,
                direct.toArray(Element.EMPTY), virtual.toArray(Element.EMPTY));
        app.addFrame(frame);
        return frame;
    }

    /**
     * Builds a key for a no-argument void method on the frame's type, the shape that every defined
     * method shares.
     */
    private Key call(Frame holder, String name) {
        return factory.createKey(holder.type, factory.createNamespace(factory.voidTag), name);
    }

    /** The job: items from the factory, class definitions holding them, members found up the hierarchy. */
    @Test
    public void findsMembersThroughTheClassHierarchy() {
        ClassContext<Object> app = new ClassContext<>(factory);
        Tag object = factory.objectTag;
        Tag base = factory.createTag("Lapp/Base;");
        Tag sub = factory.createTag("Lapp/Sub;");
        Element toString = method(object, "toString", Modifier.PUBLIC, factory.stringTag);
        Element run = method(base, "run", Modifier.PUBLIC, factory.voidTag, factory.intTag);
        Element helper = method(sub, "helper", Modifier.PRIVATE | Modifier.STATIC, factory.voidTag);
        Descriptor2 count = factory.createField(sub, factory.intTag, "count");
        app.addFrame(library(object, null, toString));
        app.addFrame(new ElementInfo(base, new AccessFlags(Modifier.PUBLIC), object, TagList.EMPTY,
                Link.EMPTY, Element.EMPTY, new Element[]{run}));
        app.addFrame(new ElementInfo(sub, new AccessFlags(Modifier.PUBLIC), base, TagList.EMPTY,
                new Link[]{new Link(count, Modifier.PRIVATE)}, new Element[]{helper}, Element.EMPTY));

        // Called through Sub with (I)V; run is declared only in Base, so resolution climbs one
        // level.
        Key called = factory.createKey(sub, factory.createNamespace(factory.voidTag, factory.intTag), "run");
        PathResolver resolver = new PathResolver(app::lookup, factory);
        Resolution found = resolver.resolveKey(called);
        assertSame(run, found.getTarget());
        assertSame(app.lookup(base), found.getFrame());
        // withHolder gives the very Key object of run, because the factory keeps one Key per
        // holder, prototype and name.
        assertSame(run.getKey(), called.withHolder(base, factory));
        assertSame(run, ((Resolver) app).resolve(run.getKey()).element);

        // root must be the frame that declares toString, since the String-returning toString key
        // below, asked on Sub, resolves to it.
        Frame root = app.lookupFrame(app.lookupFrame(base).tag);
        assertSame(root, resolver.resolveKey(factory.createKey(sub,
                factory.createNamespace(factory.createTag("Ljava/lang/String;")), "toString")).getFrame());
        // The field key is made with Base as its holder, yet it still finds Sub's private count.
        assertSame(count, app.lookupFrame(sub).findLink(factory.createField(base, factory.intTag, "count")).descriptor);
        assertSame(helper, app.lookupFrame(sub).members.resolveKey(helper.getKey()));
        // helper is found among members by its key, but rule.find with run's (I)V prototype and
        // the name helper finds nothing, since helper is ()V.
        assertNull(app.lookupFrame(sub).rule.find(run.getNamespace(), factory.columnRef("helper")));
        // root was built by library() as a Tail, and ElementInfo.of gives null for it.
        assertNull(ElementInfo.of(root));
        assertSame(root, app.toPackage(object).nextItem());
        assertFalse(app.toPackage(factory.createTag("Lapp/Missing;")).isExhausted());
    }

    /** Classes: private methods above the class, missing members and classes, arrays, MethodHandle. */
    @Test
    public void classLookupRules() {
        ClassContext<Object> app = new ClassContext<>(factory);
        PathResolver resolver = new PathResolver(app::lookup, factory);
        // Object comes first, then Base with a private secret, then Sub in another package;
        // MethodHandle is a library class with a native varargs invokeExact taking Object[] and
        // returning Object.
        Frame object = define(app, "Ljava/lang/Object;", Modifier.PUBLIC, null, TagList.EMPTY, "+toString");
        Frame base = define(app, "Lapp/Base;", Modifier.PUBLIC, object.type, TagList.EMPTY, "-secret");
        Frame sub = define(app, "Lother/Sub;", Modifier.PUBLIC, base.type, TagList.EMPTY);
        Element invoke = method(factory.methodHandleTag, "invokeExact", Modifier.PUBLIC | Modifier.NATIVE
                | AccessFlags.VARARGS, factory.objectTag, factory.objectArrayTag);
        app.addFrame(library(factory.methodHandleTag, object.type, invoke));

        // secret is private to Base, so asking through Sub gives a TypeCheckRule instead of a
        // plain hit: it matches Sub yet fails verify there, and it verifies for Base.
        TypeCheckRule hidden = (TypeCheckRule) resolver.resolveKey(call(sub, "secret"));
        assertSame(sub, hidden.head);
        assertTrue(hidden.matches(sub, app) && !hidden.verify(sub, app));
        assertTrue(!hidden.matches(base, app) && hidden.verify(base, app));
        assertSame(base, resolver.resolveKey(call(base, "secret")).getFrame());
        // Each failure kind has its own singleton: an absent name gives ZERO_OPTIONS, an
        // unregistered class gives Missing, and clone on int[] gives Unresolved.
        assertSame(Resolution.Empty.ZERO_OPTIONS, resolver.resolveKey(call(sub, "absent")));
        assertSame(Missing.INSTANCE, resolver.resolveKey(factory.createKey(factory.createTag("Lapp/Gone;"),
                factory.createNamespace(factory.voidTag), "run")));
        Tag ints = factory.createTag("[I");
        assertSame(Unresolved.INSTANCE, resolver.resolveKey(factory.createKey(ints,
                factory.createNamespace(factory.objectTag), "clone")));
        assertSame(object, resolver.resolveKey(call(object, "toString").withHolder(ints, factory)).getFrame());
        // The (I)V key still finds the declared invokeExact, because MethodHandle's invokeExact is
        // signature-polymorphic.
        assertSame(invoke, resolver.resolveKey(factory.createKey(factory.methodHandleTag,
                factory.createNamespace(factory.voidTag, factory.intTag), "invokeExact")).getTarget());
        // A chain lookup on Sub for the private secret gives no links.
        assertSame(NodeList.EMPTY, resolver.resolveChain(sub.type, factory.createNamespace(factory.voidTag),
                factory.columnRef("secret")));
    }

    /** Interfaces: a default method that a subinterface overrides is shadowed; two unrelated ones conflict. */
    @Test
    public void interfaceLookupRules() {
        ClassContext<Object> app = new ClassContext<>(factory);
        PathResolver resolver = new PathResolver(app::lookup, factory);
        // Interface flags; an m defined with + in an interface is public and not abstract, while
        // ~m in A is abstract.
        int itf = Modifier.PUBLIC | Modifier.INTERFACE | Modifier.ABSTRACT;
        Frame object = define(app, "Ljava/lang/Object;", Modifier.PUBLIC, null, TagList.EMPTY, "+toString");
        Frame i = define(app, "Lapp/I;", itf, object.type, TagList.EMPTY, "+m");
        Frame j = define(app, "Lapp/J;", itf, object.type, TagList.of(i.type), "+m");
        Frame k = define(app, "Lapp/K;", itf, object.type, TagList.EMPTY, "+m");
        Frame a = define(app, "Lapp/A;", itf, object.type, TagList.EMPTY, "~m");
        Frame c = define(app, "Lapp/C;", Modifier.PUBLIC, object.type, TagList.of(i.type, j.type));
        Frame d = define(app, "Lapp/D;", Modifier.PUBLIC, object.type, TagList.of(i.type, k.type));
        Frame e = define(app, "Lapp/E;", Modifier.PUBLIC, c.type, TagList.of(a.type));

        // J's m overrides I's, so C gets J's, and the Finder keeps C as its origin.
        assertSame(j, resolver.resolveKey(call(c, "m")).getFrame());
        assertSame(c, ((Resolution.Finder) resolver.resolveKey(call(c, "m"))).origin);
        NodeList conflict = (NodeList) resolver.resolveKey(call(d, "m"));
        assertEquals(List.of(i.rule.findKey(call(i, "m")), k.rule.findKey(call(k, "m"))), conflict.links);
        // E inherits J's m through C; A's abstract m does not displace it.
        assertSame(j, resolver.resolveKey(call(e, "m")).getFrame());
        assertSame(object, resolver.resolveKey(call(j, "toString")).getFrame());
        assertSame(NodeList.EMPTY, resolver.resolveTag(i.type, factory.createNamespace(factory.voidTag),
                factory.columnRef("m")));
        // A group holding only A resolves m to A; collectResult on C agrees with resolveKey and
        // gives J.
        assertSame(a, resolver.resolveGroup(new Group(List.of(a.type)), call(a, "m")).getFrame());
        assertSame(j, resolver.collectResult(c, call(c, "m")).frame);
    }

    @Test
    public void factoryKeepsOneObjectPerDescriptor() {
        // A descriptor and a dotted name give the same Tag, and columnRef matches by value, as the
        // new String shows.
        Tag list = factory.createTag("Ljava/util/List;");
        assertSame(list, factory.createClassTag("java.util.List"));
        assertSame(factory.columnRef("size"), factory.columnRef(new String("size")));
        // The varargs and array forms of a prototype give one Namespace, but a different parameter
        // order makes a different one.
        Namespace proto = factory.createNamespace(factory.intTag, list, factory.objectTag);
        assertSame(proto, factory.methodType(factory.intTag, new Tag[]{list, factory.objectTag}));
        assertFalse(proto == factory.createNamespace(factory.intTag, factory.objectTag, list));
        Key key = factory.createKey(list, proto, "indexOf");
        assertSame(key, factory.lookup(list, proto, factory.columnRef("indexOf")));
        assertSame(key.withHolder(factory.objectTag, factory), factory.findMethod(factory.objectTag, proto, "indexOf"));
        Descriptor2 field = factory.createField(list, list, "next");
        assertSame(field, factory.getStaticField(list, list, "next"));
        // A field is keyed by its type as well, so the same name with type Object is another
        // field.
        assertFalse(field == factory.createField(list, factory.objectTag, "next"));
        assertEquals("Ljava/util/List;->indexOf(Ljava/util/List;Ljava/lang/Object;)I", key.toString());
        // Each of these is rejected: empty, a lone [, an unknown letter, no closing ;, an empty
        // class name, an array of void, and two types in one.
        for (String bad : new String[]{"", "[", "X", "Ljava/util/List", "L;", "[V", "II"}) {
            assertThrows(bad, IllegalArgumentException.class, () -> factory.createTag(bad));
        }
    }

    @Test
    public void typeNamesAndArrayTypes() {
        // A two-dimensional array of a nested class: the name uses dots and keeps $, the display
        // name drops the package, and withBaseType swaps the element type while keeping both
        // dimensions.
        Tag array = factory.createTag("[[Ljava/util/Map$Entry;");
        assertEquals("java.util.Map$Entry[][]", array.getName());
        assertEquals("Map$Entry[][]", array.getDisplayName());
        assertEquals(2, array.getArrayDimensions());
        assertSame(factory.createClassTag("java/util/Map$Entry"), array.getBaseType(factory));
        assertSame(factory.createTag("[[J"), array.withBaseType(factory, factory.longTag));
        assertTrue(array.isRoot() && array.isObject() && !array.isClassType());
        assertTrue(factory.longTag.isPrimitiveType() && factory.longTag.isWide() && !factory.voidTag.isPrimitiveType());
        assertTrue(factory.nullTag.isNullType() && !factory.nullTag.isObject());
        assertEquals("java/util", factory.createClassTag("java.util.List").getPackageName());
    }

    @Test
    public void methodKindsFollowAccessFlags() {
        // A constructor flag or private access makes a method direct; abstract keeps it virtual
        // and not open, and AccessFlags prints as modifier words.
        Element ctor = method(factory.objectTag, "<init>", Modifier.PUBLIC | AccessFlags.CONSTRUCTOR, factory.voidTag);
        Element priv = method(factory.objectTag, "p", Modifier.PRIVATE, factory.voidTag);
        Element abs = method(factory.objectTag, "a", Modifier.PUBLIC | Modifier.ABSTRACT, factory.voidTag);
        assertTrue(ctor.isDirect() && priv.isDirect() && priv.isTerminal() && !abs.isDirect());
        assertTrue(ctor.isOpen() && !abs.isOpen());
        assertTrue(ctor.getKey().isInstanceInitializer(factory));
        assertEquals("public abstract", abs.target.toString());
    }

    /** Signature-polymorphic VarHandle methods resolve to the factory's canonical keys. */
    @Test
    public void varHandleAccessResolvesToCanonicalKeys() {
        VarHandleMethods methods = new VarHandleMethods(factory);
        Namespace any = factory.createNamespace(factory.intTag, factory.stringTag);
        Key get = factory.createKey(factory.varHandleTag, any, "getAndAdd");
        assertSame(factory.createKey(factory.varHandleTag,
                factory.createNamespace(factory.objectTag, factory.objectArrayTag), "getAndAdd"), methods.resolveAccess(get));
        Key cas = factory.createKey(factory.varHandleTag, any, "compareAndSet");
        assertSame(factory.booleanTag, methods.resolveAccess(cas).getReturnType());
        assertSame(factory.voidTag, methods.resolveAccess(factory.createKey(factory.varHandleTag, any, "set")).getReturnType());
        // Names that are not access modes, and MethodHandle's bindTo, give null; invokeExact on
        // MethodHandle is still allowed.
        assertNull(methods.resolveAccess(factory.createKey(factory.varHandleTag, any, "toString")));
        assertNull(methods.resolveAccess(factory.createKey(factory.methodHandleTag, any, "bindTo")));
        assertTrue(methods.isAccessAllowed(factory.createKey(factory.methodHandleTag, any, "invokeExact")));
    }
}
