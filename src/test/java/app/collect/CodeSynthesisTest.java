/*
 * Builds one class, demo/Synth, with ASM and fills it with method bodies that the code under test
 * synthesizes as Code objects, then loads the class and runs those methods through reflection.
 * Each test first calls begin to write the class header and a no-argument constructor, then calls
 * write once per method, and finally calls load, which ends the class; after that the writer takes
 * no more methods. Because the writer computes no sizes itself, the maxStack and maxLocals that
 * each Code reports go into the class unchanged, and the assertions on them check those values
 * before the loaded class runs the code. The factory, the ClassContext and the writer are fields,
 * so each test builds its keys, tags and methods against one shared set of objects.
 */
package app.collect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Modifier;

import org.junit.Test;
import org.objectweb.asm.ClassWriter;
import org.objectweb.asm.MethodVisitor;
import org.objectweb.asm.Opcodes;

import analysis.resolve.AccessFlags;
import analysis.resolve.ClassContext;
import analysis.resolve.Code;
import analysis.resolve.ColumnRef;
import analysis.resolve.Descriptor;
import analysis.resolve.Link;
import analysis.resolve.Key;
import analysis.resolve.Tag;
import app.parser.Config;

/** Field accessors and forwarding calls synthesized as Code, written into a class that loads and runs. */
public class CodeSynthesisTest {
    /**
     * Creates every tag, key, namespace and field used below, so the keys handed to the builders
     * and those handed to write share the same objects.
     */
    final Descriptor factory = new Descriptor();
    final ClassContext<Object> app = new ClassContext<>(factory);
    /**
     * Must name the same class that begin declares as demo/Synth, so that synthesized field
     * accesses and calls on holder resolve inside the loaded class.
     */
    final Tag holder = factory.createTag("Ldemo/Synth;");
    final Tag integer = factory.createTag("Ljava/lang/Integer;");
    /**
     * With flags 0, ASM computes neither max sizes nor frames, so a wrong maxStack or maxLocals
     * from a Code shows up as a verify error when the class loads.
     */
    final ClassWriter out = new ClassWriter(0);
    /** The names as they are. */
    final Config naming = new Config() {
        @Override public ColumnRef lookupTagName(Tag type) {
            return type.descriptor;
        }
    };

    /** Called by the synthesized code: the conversion of a call's result. */
    public static int unbox(Integer value) {
        // Auto-unboxing, so a null argument throws NullPointerException; the generated class calls
        // this through a key owned by this test class, which is why it is public and static.
        return value;
    }

    /**
     * The Long overload is the one MethodCallBuilder picks for a Long result, as the recorded
     * conversion unbox(Ljava/lang/Long;)J shows.
     */
    public static long unbox(Long value) {
        return value;
    }

    /** Counts the calls of toString. */
    public static class Shown {
        public int shown;

        @Override public String toString() {
            // Only the count is checked; the returned text is irrelevant.
            shown++;
            return "";
        }
    }

    /**
     * The key's name and its namespace's descriptor string become the method's name and descriptor
     * in write.
     */
    Key method(String name, Tag returnType, Tag... parameters) {
        return factory.createKey(holder, factory.createNamespace(returnType, parameters), name);
    }

    /**
     * The access flags are passed in and not taken from the Code, so a static body must be written
     * static and an instance body not static, or its argument slots are off by one.
     */
    void write(int access, Key method, Code code) {
        MethodVisitor visitor = out.visitMethod(access, method.getName().toString(), method.getNamespace().toDescriptorString(), null, null);
        code.write(app, null, naming, null, new MethodWriterAdapter(visitor));
    }

    /** The class that out has written, ended and loaded. */
    static Class<?> load(ClassWriter out) {
        // visitEnd has to come before toByteArray, so load is called only once per writer, after
        // every method is written.
        out.visitEnd();
        byte[] bytes = out.toByteArray();
        // Each call makes a new loader whose parent is this test's loader, so the generated code
        // can link to this test class and its nested classes; the anonymous subclass exists
        // because defineClass is protected, and passing a null name lets the name come from the
        // bytes.
        return new ClassLoader(CodeSynthesisTest.class.getClassLoader()) {
            Class<?> define() {
                return defineClass(null, bytes, 0, bytes.length);
            }
        }.define();
    }

    void begin() {
        // Declares the internal name demo/Synth that the holder tag refers to.
        out.visit(Opcodes.V1_8, Opcodes.ACC_PUBLIC, "demo/Synth", null, "java/lang/Object", null);
        // A plain constructor that only calls Object's; the field and forwarding tests instantiate
        // the class through it, and maxs of 1 and 1 cover the single this reference.
        MethodVisitor init = out.visitMethod(Opcodes.ACC_PUBLIC, "<init>", "()V", null, null);
        init.visitVarInsn(Opcodes.ALOAD, 0);
        init.visitMethodInsn(Opcodes.INVOKESPECIAL, "java/lang/Object", "<init>", "()V", false);
        init.visitInsn(Opcodes.RETURN);
        init.visitMaxs(1, 1);
    }

    /**
     * A static long field and an instance String field get a getter and a setter each; the long
     * checks two-slot values and the String checks instance access through this.
     */
    @Test
    public void fieldAccessorsRun() throws Exception {
        begin();
        // The fields have to be declared in the class so the synthesized field instructions can
        // resolve them at run time.
        out.visitField(Opcodes.ACC_STATIC, "count", "J", null, null);
        out.visitField(0, "name", "Ljava/lang/String;", null, null);
        // The STATIC flag on the link decides static or instance field access; flags 0 make the
        // name field an instance field.
        Link count = new Link(factory.createField(holder, factory.longTag, "count"), new AccessFlags(Modifier.STATIC));
        Link name = new Link(factory.createField(holder, factory.stringTag, "name"), new AccessFlags(0));
        Key getCount = method("getCount", factory.longTag), setCount = method("setCount", factory.voidTag, factory.longTag);
        Key getName = method("getName", factory.stringTag), setName = method("setName", factory.voidTag, factory.stringTag);
        Code getter = FieldAccessBuilder.create().setOwnerType(getCount).setField(count).setStaticValue().build();
        // Two stack slots because the returned long is wide, and no locals because a static getter
        // takes no arguments.
        assertEquals(2, getter.maxStack);
        assertEquals(0, getter.maxLocals);
        write(Opcodes.ACC_PUBLIC | Opcodes.ACC_STATIC, getCount, getter);
        Code setter = FieldAccessBuilder.create().setOwnerType(setCount).setField(count).setInstanceValue().build();
        // The long argument of the static setter takes slots 0 and 1.
        assertEquals(2, setter.maxLocals);
        write(Opcodes.ACC_PUBLIC | Opcodes.ACC_STATIC, setCount, setter);
        write(Opcodes.ACC_PUBLIC, getName, FieldAccessBuilder.create().setOwnerType(getName).setField(name).setStaticValue().build());
        Code nameSetter = FieldAccessBuilder.create().setOwnerType(setName).setField(name).setInstanceValue().build();
        // this and the String value together take the two stack slots.
        assertEquals(2, nameSetter.maxStack);
        write(Opcodes.ACC_PUBLIC, setName, nameSetter);

        Class<?> type = load(out);
        // 1L << 40 is above the int range, so a value cut to 32 bits would fail the check below.
        type.getMethod("setCount", long.class).invoke(null, 1L << 40);
        assertEquals(1L << 40, type.getMethod("getCount").invoke(null));
        // name is an instance field, so setName and getName need an object built by the
        // constructor.
        Object instance = type.getConstructor().newInstance();
        type.getMethod("setName", String.class).invoke(instance, "x");
        assertEquals("x", type.getMethod("getName").invoke(instance));
    }

    /**
     * Each forwarding method takes primitive arguments, converts them to the target's boxed
     * parameter types, calls the target, and optionally converts its result back.
     */
    @Test
    public void forwardingCallsConvertArgumentsAndResult() throws Exception {
        begin();
        // The targets: twice(Integer) Integer and add(long, Integer) long.
        MethodVisitor twice = out.visitMethod(Opcodes.ACC_STATIC, "twice", "(Ljava/lang/Integer;)Ljava/lang/Integer;", null, null);
        // twice unboxes the argument, multiplies by 2 and boxes again; maxs of 2 and 1 cover the
        // two ints being multiplied and the one argument.
        twice.visitVarInsn(Opcodes.ALOAD, 0);
        twice.visitMethodInsn(Opcodes.INVOKEVIRTUAL, "java/lang/Integer", "intValue", "()I", false);
        twice.visitInsn(Opcodes.ICONST_2);
        twice.visitInsn(Opcodes.IMUL);
        twice.visitMethodInsn(Opcodes.INVOKESTATIC, "java/lang/Integer", "valueOf", "(I)Ljava/lang/Integer;", false);
        twice.visitInsn(Opcodes.ARETURN);
        twice.visitMaxs(2, 1);
        MethodVisitor add = out.visitMethod(Opcodes.ACC_STATIC, "add", "(JLjava/lang/Integer;)J", null, null);
        // Adds the long in slots 0 and 1 to the unboxed Integer in slot 2; the wide long and the
        // widened int need 4 stack slots.
        add.visitVarInsn(Opcodes.LLOAD, 0);
        add.visitVarInsn(Opcodes.ALOAD, 2);
        add.visitMethodInsn(Opcodes.INVOKEVIRTUAL, "java/lang/Integer", "intValue", "()I", false);
        add.visitInsn(Opcodes.I2L);
        add.visitInsn(Opcodes.LADD);
        add.visitInsn(Opcodes.LRETURN);
        add.visitMaxs(4, 3);

        // Integer.valueOf(int), applied to an int argument to get the Integer the target takes.
        Key box = factory.createKey(integer, factory.createNamespace(integer, factory.intTag), "valueOf");
        // Points at this test's static unbox(Integer) int, which turns the target's Integer result
        // back into an int.
        Key unbox = factory.createKey(factory.createTag("Lapp/collect/CodeSynthesisTest;"),
                factory.createNamespace(factory.intTag, integer), "unbox");
        Key twiceInt = method("twice", factory.intTag, factory.intTag);
        // 184 is the JVM's invokestatic opcode; the conversion array has one entry per parameter,
        // and the single box entry converts the only argument, which sits in local 1's only slot,
        // hence maxLocals 1.
        Code forward = new CallEmitter(app, holder, new MethodInsn(184, twiceInt, false), unbox, new Key[] {box}).buildBody();
        assertEquals(1, forward.maxLocals);
        write(Opcodes.ACC_PUBLIC | Opcodes.ACC_STATIC, twiceInt, forward);
        // The long takes slots 0 and 1, so the int comes from slot 2; the result is not converted.
        Key addInt = method("add", factory.longTag, factory.longTag, factory.intTag);
        // A null entry passes its argument on unchanged and a null result conversion returns the
        // target's long directly; the stack peaks at 3 when the long (2 slots) and the boxed
        // Integer (1) are both loaded.
        Code addForward = new CallEmitter(app, holder, new MethodInsn(184, addInt, false), null, new Key[] {null, box}).buildBody();
        assertEquals(3, addForward.maxLocals);
        assertEquals(3, addForward.maxStack);
        write(Opcodes.ACC_PUBLIC | Opcodes.ACC_STATIC, addInt, addForward);

        Class<?> type = load(out);
        // 21 is boxed, doubled to an Integer 42 by the target, and unboxed to the int 42 that
        // reflection boxes again.
        assertEquals(42, type.getMethod("twice", int.class).invoke(null, 21));
        // 7_000_000_000 does not fit in an int, so the sum proves the long travels unchanged
        // through slots 0 and 1.
        assertEquals(7_000_000_005L, type.getMethod("add", long.class, int.class).invoke(null, 7_000_000_000L, 5));
    }

    /**
     * show should call toString only on a non-null argument, and cast should accept null but throw
     * for a String.
     */
    @Test
    public void wrappersCallToStringAndThrowOnlyForNonNull() throws Exception {
        begin();
        // The same Input2 is passed to both wrapper factories.
        Input2 input = new Input2(factory);
        Key show = method("show", factory.voidTag, factory.objectTag), cast = method("cast", factory.voidTag, factory.objectTag);
        write(Opcodes.ACC_PUBLIC | Opcodes.ACC_STATIC, show, InstructionFactory.createStringWrapper(input, show));
        write(Opcodes.ACC_PUBLIC | Opcodes.ACC_STATIC, cast, InstructionFactory.createCastWrapper(input, cast));

        Class<?> type = load(out);
        Shown shown = new Shown();
        type.getMethod("show", Object.class).invoke(null, shown);
        type.getMethod("show", Object.class).invoke(null, (Object) null);
        // One call counted: the null argument reached no toString and threw nothing.
        assertEquals(1, shown.shown);
        type.getMethod("cast", Object.class).invoke(null, (Object) null);
        try {
            // Reflection wraps the exception thrown inside the generated method in
            // InvocationTargetException, so the cause is what is compared.
            type.getMethod("cast", Object.class).invoke(null, "x");
            fail();
        } catch (InvocationTargetException expected) {
            assertEquals(ClassCastException.class, expected.getCause().getClass());
        }
    }

    @Test
    public void callThroughFieldBoxesArgumentsAndUnboxesResult() throws Exception {
        begin();
        // A public field of the class's own type, through which the synthesized instance method
        // reaches a second instance.
        out.visitField(Opcodes.ACC_PUBLIC, "next", "Ldemo/Synth;", null, null);
        // The target: Long sum(Long, Integer), an instance method reached through the field next.
        MethodVisitor sum = out.visitMethod(Opcodes.ACC_PUBLIC, "sum", "(Ljava/lang/Long;Ljava/lang/Integer;)Ljava/lang/Long;", null, null);
        // sum unboxes both arguments, adds them as longs and boxes the result; maxs of 4 and 3 are
        // two wide longs on the stack and this plus two arguments.
        sum.visitVarInsn(Opcodes.ALOAD, 1);
        sum.visitMethodInsn(Opcodes.INVOKEVIRTUAL, "java/lang/Long", "longValue", "()J", false);
        sum.visitVarInsn(Opcodes.ALOAD, 2);
        sum.visitMethodInsn(Opcodes.INVOKEVIRTUAL, "java/lang/Integer", "intValue", "()I", false);
        sum.visitInsn(Opcodes.I2L);
        sum.visitInsn(Opcodes.LADD);
        sum.visitMethodInsn(Opcodes.INVOKESTATIC, "java/lang/Long", "valueOf", "(J)Ljava/lang/Long;", false);
        sum.visitInsn(Opcodes.ARETURN);
        sum.visitMaxs(4, 3);

        // Records, in order, each conversion key the builder chooses.
        Listener conversions = new Listener();
        Key target = method("sum", factory.longTag, factory.longTag, factory.intTag);
        // The supplied tag is the owner used for the unbox helper, as the recorded unbox key
        // shows; the field next gives the receiver of the call to the target.
        MethodCallBuilder builder = new MethodCallBuilder(app, target, factory.createField(holder, holder, "next"), app.caster,
                false, conversions, () -> factory.createTag("Lapp/collect/CodeSynthesisTest;"));
        Code forward = builder.toInstructions();
        // The long takes slots 1 and 2, so the int comes from slot 3.
        assertEquals(4, forward.maxLocals);
        // Peak stack trace: the next reference (1) plus the wide long (2) is 3, after boxing it is
        // 2, and loading the int makes 3 again.
        assertEquals(3, forward.maxStack);
        write(Opcodes.ACC_PUBLIC, method("sumOfNext", factory.longTag, factory.longTag, factory.intTag), forward);
        // The long argument and the int argument are boxed in parameter order, and the Long result
        // is unboxed last through this test's helper.
        assertEquals("[Ljava/lang/Long;->valueOf(J)Ljava/lang/Long;, Ljava/lang/Integer;->valueOf(I)Ljava/lang/Integer;, "
                + "Lapp/collect/CodeSynthesisTest;->unbox(Ljava/lang/Long;)J]", conversions.getItems().toString());

        Class<?> type = load(out);
        Object first = type.getConstructor().newInstance();
        // Without this, next would be null and the call on it inside sumOfNext would throw
        // NullPointerException.
        type.getField("next").set(first, type.getConstructor().newInstance());
        assertEquals(7_000_000_005L, type.getMethod("sumOfNext", long.class, int.class).invoke(first, 7_000_000_000L, 5));
    }

    @Test
    public void frameCountsWideLocalsOnceAndFillsGapsWithTop() {
        // As the expected frame shows, the String sits at slot 3 and the long at slot 0, so slots
        // 0 and 1 hold the long, slot 2 holds nothing and slot 3 holds the String.
        LocalTypes locals = new LocalTypes(new int[] {3, 0}, new Accessor[] {Accessor.ofValue(factory.stringTag),
                Accessor.ofValue(factory.longTag)}, 0);
        // Holds the locals and stack arrays that visitFrame receives, for the assertions after the
        // write.
        Object[][] written = new Object[2][];
        // One int on the operand stack becomes the single INTEGER entry of the frame's stack.
        new FrameInsn(locals, new java.util.ArrayDeque<>(java.util.List.of(Accessor.ofValue(factory.intTag))))
                .write(app, null, factory, app.getTransformer(), naming, null, new DelegatingVisitor(Opcodes.ASM9) {
                    @Override public void visitFrame(int type, int nLocal, Object[] local, int nStack, Object[] stack) {
                        written[0] = local;
                        written[1] = stack;
                    }
                });
        // The long appears once as LONG even though it fills two slots, the gap becomes TOP, and
        // the String is given by its internal name.
        assertEquals(java.util.Arrays.asList(Opcodes.LONG, Opcodes.TOP, "java/lang/String"), java.util.Arrays.asList(written[0]));
        assertEquals(java.util.Arrays.asList(Opcodes.INTEGER), java.util.Arrays.asList(written[1]));
        try {
            // The JVM has no single conditional jump that compares two longs, so asking for one is
            // refused.
            new CompareJump(Comparison.Op.LT, Category.LONG, new Label()).getOpcode();
            fail();
        } catch (ValidationException expected) {
        }
    }

    /** Implementations of a service, which the synthesized method instantiates. */
    public static class First implements Runnable {
        /**
         * Empty on purpose: only the class of each created instance is checked.
         */
        @Override public void run() {
        }
    }

    public static class Second implements Runnable {
        @Override public void run() {
        }
    }

    @Test
    public void serviceLoadMethodIteratesNewInstancesOfEachImplementation() throws Exception {
        begin();
        Tag service = factory.createTag("Ljava/lang/Runnable;");
        // The order of these two entries is the order in which the loaded iterator returns new
        // instances.
        java.util.List<analysis.resolve.Frame> frames = java.util.List.of(
                new analysis.resolve.ElementInfo(factory.createTag("Lapp/collect/CodeSynthesisTest$First;"),
                        new AccessFlags(Modifier.PUBLIC), factory.objectTag, analysis.resolve.TagList.EMPTY, Link.EMPTY,
                        analysis.resolve.Element.EMPTY, analysis.resolve.Element.EMPTY),
                new analysis.resolve.ElementInfo(factory.createTag("Lapp/collect/CodeSynthesisTest$Second;"),
                        new AccessFlags(Modifier.PUBLIC), factory.objectTag, analysis.resolve.TagList.EMPTY, Link.EMPTY,
                        analysis.resolve.Element.EMPTY, analysis.resolve.Element.EMPTY));
        Key load = method("load", factory.iterableType);
        // The body built for the service and the two implementations holds exactly one try-catch
        // range.
        Code code = new MethodEmitter(app, new ConstantPool()).buildMethod(service, frames, load);
        assertEquals(1, code.tryCatchRanges.size());
        write(Opcodes.ACC_PUBLIC | Opcodes.ACC_STATIC, load, code);

        // The static load method's return value is used as an Iterator.
        java.util.Iterator<?> loaded = (java.util.Iterator<?>) load(out).getMethod("load").invoke(null);
        assertEquals(First.class, loaded.next().getClass());
        assertEquals(Second.class, loaded.next().getClass());
        // Exactly two instances, one for each entry, and nothing after them.
        assertEquals(false, loaded.hasNext());
    }
}
