/*
 * Tests CallResolver on a small dex resource. setUp reads the constant pool and registers class R
 * with four public static methods and one static field. calls compiles one method's code item to
 * IR and collects its invokes in block order, and named resolves each invoke to the item it names
 * or null. Further tests resolve rule strings to members or types and check which method shapes
 * count as reflective lookups.
 */
package app.collect;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;

import analysis.resolve.AccessFlags;
import analysis.resolve.ClassContext;
import analysis.resolve.Context2;
import analysis.resolve.Descriptor;
import analysis.resolve.Descriptor2;
import analysis.resolve.Element;
import analysis.resolve.ElementInfo;
import analysis.resolve.Layout;
import analysis.resolve.Link;
import analysis.resolve.Tag;
import analysis.resolve.TagList;

/**
 * Resolves what the reflective calls of R.find and R.other in dex/reflect.dex name by constant
 * strings (made by smali from dex/reflect.smali; their code items lie at file offsets 0x320 and
 * 0x37c), on the IR that CodeEmitter2 builds of them.
 */
public class CallResolverTest {
    byte[] dex;
    Descriptor factory;
    ConstantPool pool;
    ClassContext<?> program;
    ElementInfo r;

    @Before
    public void setUp() throws Exception {
        dex = CallResolverTest.class.getResourceAsStream("/dex/reflect.dex").readAllBytes();
        factory = new Descriptor();
        pool = ConstantPool.read(dex, factory);
        program = new ClassContext<>(factory);
        // Pool methods 0 to 3 all become public static methods of R.
        Element[] methods = new Element[4];
        for (int i = 0; i < methods.length; i++) {
            methods[i] = new Element(pool.method(i), Modifier.PUBLIC | Modifier.STATIC);
        }
        r = new ElementInfo(factory.createTag("LR;"), new AccessFlags(Modifier.PUBLIC), factory.objectTag, TagList.EMPTY,
                new Link[] {new Link(pool.field(0), Modifier.PUBLIC | Modifier.STATIC)}, methods, Element.EMPTY);
        program.addFrame(r);
    }

    /** The calls of the method, in order. */
    List<Invoke> calls(int method, int codeOffset) {
        Element element = r.getEntry(pool.method(method));
        // The code item is read at the given file offset with a null method, unlike the element
        // that the Context2 names.
        FlowGraph body = CodeEmitter2.compile(program, new Context2(r, element), Layout.read(dex, codeOffset, pool, null));
        List<Invoke> calls = new ArrayList<>();
        for (BasicBlock block : body.blocks) {
            // Blocks are walked in list order and instructions in order, so a call's index in the
            // result follows the code's layout.
            for (AbstractInstruction instruction : block.instructions) {
                if (instruction.asInvoke() != null) {
                    calls.add(instruction.asInvoke());
                }
            }
        }
        return calls;
    }

    Object named(Invoke call) {
        Node node = CallResolver.resolveCall(call, program, null);
        // The resolved node is unwrapped as a NamedItem; null means the call names nothing.
        return node == null ? null : ((NamedItem) node).item;
    }

    @Test
    public void namesTheClassesAndMembersOfReflectiveCalls() {
        List<Invoke> calls = calls(0, 0x320);
        // Class.forName("R"); R.class.getMethod("run", String.class); R.class.getField("count")
        assertSame(r.type, named(calls.get(0)));
        // Pool method 3 is the run that takes a String.
        assertSame(pool.method(3), named(calls.get(1)));
        assertSame(pool.field(0), named(calls.get(2)));
        // getName() names nothing; "R".equals(type.getName()) names R
        assertNull(named(calls.get(3)));
        assertSame(r.type, named(calls.get(4)));
    }

    @Test
    public void matchesParameterTypesFromTheArrayTheCallPasses() {
        List<Invoke> calls = calls(1, 0x37c);
        // Integer.TYPE names int, so getMethod("run", Integer.TYPE) is run(int); no run takes nothing
        assertSame(pool.method(2), named(calls.get(0)));
        assertNull(named(calls.get(1)));
        // a name that is no constant names nothing
        assertNull(named(calls.get(2)));
    }

    @Test
    public void resolvesMemberAndClassNamesOfRules() {
        Descriptor2 count = pool.field(0);
        // In rule names, owner#name finds a field and owner.name finds a method. A dotted class
        // name becomes its type even though Thread has no frame in the program.
        assertSame(count, CallResolver.resolveTarget(program, factory.columnRef("R#count")));
        assertSame(pool.method(2), CallResolver.resolveTarget(program, factory.columnRef("R.run")));
        Tag thread = factory.createTag("Ljava/lang/Thread;");
        assertSame(thread, CallResolver.resolveTarget(program, factory.columnRef("java.lang.Thread")));
        // A name with two # separators resolves to nothing.
        assertNull(CallResolver.resolveTarget(program, factory.columnRef("R#run#x")));
    }

    @Test
    public void acceptsTheShapesOfReflectiveLookups() {
        Tag string = factory.stringTag;
        // Pool method 4 is accepted as a lookup shape.
        assertTrue(CallResolver.isValidBridge(factory, pool.method(4)));
        assertTrue(CallResolver.isValidBridge(factory, factory.createKey(factory.classTag,
                factory.createNamespace(factory.STATIC_TAG, string, factory.INT_TAG), "getMethod")));
        assertTrue(CallResolver.isValidBridge(factory, factory.createKey(factory.TYPE_TAG,
                factory.createNamespace(factory.TYPE_TAG, factory.classTag, factory.classTag, string), "newUpdater")));
        // The same getMethod shape with intTag in place of INT_TAG is rejected, so the two tags
        // are not interchangeable here.
        assertFalse(CallResolver.isValidBridge(factory, factory.createKey(factory.classTag,
                factory.createNamespace(factory.STATIC_TAG, string, factory.intTag), "getMethod")));
    }
}
