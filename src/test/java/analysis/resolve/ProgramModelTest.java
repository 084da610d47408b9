package analysis.resolve;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Modifier;

import org.junit.Test;

import app.collect.VarHandleMethods;

public class ProgramModelTest {
    private final Descriptor factory = new Descriptor();

    private Element method(Tag holder, String name, int flags, Tag returnType, Tag... params) {
        return new Element(factory.createKey(holder, factory.createNamespace(returnType, params), name), flags);
    }

    private Tail library(Tag type, Tag superType, Element... virtualMethods) {
        return new Tail(type, new AccessFlags(Modifier.PUBLIC), superType, TagList.EMPTY, Link.EMPTY,
                Element.EMPTY, virtualMethods);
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

        Key called = factory.createKey(sub, factory.createNamespace(factory.voidTag, factory.intTag), "run");
        Frame frame = app.lookupFrame(called.getHolder());
        Element found = null;
        while (frame != null && (found = frame.rule.findKey(called)) == null) {
            frame = app.lookupFrame(frame.tag);
        }
        assertSame(run, found);
        assertSame(base, frame.type);
        assertSame(run.getKey(), called.withHolder(base, factory));

        Frame root = app.lookupFrame(app.lookupFrame(base).tag);
        assertSame(toString, root.transformer.findKey(factory.createKey(sub,
                factory.createNamespace(factory.createTag("Ljava/lang/String;")), "toString")));
        assertSame(count, app.lookupFrame(sub).findLink(factory.createField(base, factory.intTag, "count")).descriptor);
        assertSame(helper, app.lookupFrame(sub).members.resolveKey(helper.getKey()));
        assertNull(app.lookupFrame(sub).rule.find(run.getNamespace(), factory.columnRef("helper")));
        assertNull(ElementInfo.of(root));
        assertSame(root, app.toPackage(object).nextItem());
        assertFalse(app.toPackage(factory.createTag("Lapp/Missing;")).isExhausted());
    }

    @Test
    public void factoryKeepsOneObjectPerDescriptor() {
        Tag list = factory.createTag("Ljava/util/List;");
        assertSame(list, factory.createClassTag("java.util.List"));
        assertSame(factory.columnRef("size"), factory.columnRef(new String("size")));
        Namespace proto = factory.createNamespace(factory.intTag, list, factory.objectTag);
        assertSame(proto, factory.methodType(factory.intTag, new Tag[]{list, factory.objectTag}));
        assertFalse(proto == factory.createNamespace(factory.intTag, factory.objectTag, list));
        Key key = factory.createKey(list, proto, "indexOf");
        assertSame(key, factory.lookup(list, proto, factory.columnRef("indexOf")));
        assertSame(key.withHolder(factory.objectTag, factory), factory.findMethod(factory.objectTag, proto, "indexOf"));
        Descriptor2 field = factory.createField(list, list, "next");
        assertSame(field, factory.getStaticField(list, list, "next"));
        assertFalse(field == factory.createField(list, factory.objectTag, "next"));
        assertEquals("Ljava/util/List;->indexOf(Ljava/util/List;Ljava/lang/Object;)I", key.toString());
        for (String bad : new String[]{"", "[", "X", "Ljava/util/List", "L;", "[V", "II"}) {
            assertThrows(bad, IllegalArgumentException.class, () -> factory.createTag(bad));
        }
    }

    @Test
    public void typeNamesAndArrayTypes() {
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
        assertNull(methods.resolveAccess(factory.createKey(factory.varHandleTag, any, "toString")));
        assertNull(methods.resolveAccess(factory.createKey(factory.methodHandleTag, any, "bindTo")));
        assertTrue(methods.isAccessAllowed(factory.createKey(factory.methodHandleTag, any, "invokeExact")));
    }
}
