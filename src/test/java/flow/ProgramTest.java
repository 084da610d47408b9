package flow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Method;

import org.junit.Test;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.Opcodes;
import org.objectweb.asm.util.TraceClassVisitor;

import app.bytecode.ClassTransforms;
import app.bytecode2.BytecodeWriter;
import errors.AssemblyException;
import errors.InvalidMessageException;
import operand.OperandReader;

/** Classes assembled with flow.Program and BytecodeWriter: loaded and run, or printed back as text. */
public class ProgramTest {
    static Program program(String name, ComputeMode mode) {
        Program program = new Program();
        program.setName(name);
        program.flags = Opcodes.ACC_PUBLIC;
        program.setComputeMode(mode);
        return program;
    }

    static Assembly method(Program program, String name, String descriptor, String modifiers) {
        Assembly asm = new Assembly(program);
        asm.setName(name);
        asm.setDescriptor(descriptor);
        asm.setClassName(modifiers);
        return asm;
    }

    /** One line of assembler: a mnemonic and its operands, or "name:" for a label. */
    static void line(Assembly asm, String text) {
        if (text.endsWith(":")) {
            Label label = Label.getOrCreate(asm, text.substring(0, text.length() - 1));
            label.setPosition(asm.getOffset());
            asm.getWriter().visitLabel(label);
            return;
        }
        int space = text.indexOf(' ');
        BytecodeWriter.writeOpcode(asm, asm.getWriter(), new OperandReader(space < 0 ? "" : text.substring(space)),
                space < 0 ? text : text.substring(0, space));
    }

    static void code(Assembly asm, String... lines) {
        for (String text : lines) {
            line(asm, text);
        }
        ClassTransforms.finishMethod(asm);
    }

    static Class<?> load(Program program) {
        byte[] bytes = ClassTransforms.finishClass(program).toBytes();
        return new ClassLoader(ProgramTest.class.getClassLoader()) {
            Class<?> define() {
                return defineClass(null, bytes, 0, bytes.length);
            }
        }.define();
    }

    @Test
    public void assembledClassLoadsAndRuns() throws Exception {
        Program program = program("demo/Counter", ComputeMode.FRAMES);
        FunctionNode total = new FunctionNode(program);
        total.access = Opcodes.ACC_PUBLIC | Opcodes.ACC_STATIC;
        total.setDescriptor("total");
        total.typeDescriptor = "I";
        total.getFunction();

        code(method(program, "sum", "(I)I", "public static"),
                "iconst_0", "istore 1",
                "loop:", "iload 0", "ifle done",
                "iload 1", "iload 0", "iadd", "istore 1", "iinc 0 -1", "goto loop",
                "done:", "iload 1", "putstatic demo/Counter total I", "iload 1", "ireturn");

        Assembly parse = method(program, "parse", "(Ljava/lang/String;)I", "public static");
        parse.addTryCatch(new TryCatch(0, Label.getOrCreate(parse, "from"), Label.getOrCreate(parse, "to"),
                Label.getOrCreate(parse, "failed"), "java/lang/NumberFormatException"));
        code(parse, "from:", "aload 0", "invokestatic java/lang/Integer parseInt (Ljava/lang/String;)I", "to:", "ireturn",
                "failed:", "pop", "iconst_m1", "ireturn");

        Class<?> counter = load(program);
        Method sum = counter.getMethod("sum", int.class);
        assertEquals(10, sum.invoke(null, 4));
        assertEquals(10, counter.getField("total").get(null));
        assertEquals(0, sum.invoke(null, -3));
        Method parseMethod = counter.getMethod("parse", String.class);
        assertEquals(12, parseMethod.invoke(null, "12"));
        assertEquals(-1, parseMethod.invoke(null, "x"));
    }

    @Test
    public void lookupswitchPairsAreWrittenInKeyOrder() throws Exception {
        Program program = program("demo/Pick", ComputeMode.FRAMES);
        code(method(program, "pick", "(I)I", "public static"), "iload 0", "lookupswitch 2 9 nine 4 four other",
                "nine:", "bipush 90", "ireturn", "four:", "bipush 40", "ireturn", "other:", "iconst_m1", "ireturn");
        Method pick = load(program).getMethod("pick", int.class);
        assertEquals(90, pick.invoke(null, 9));
        assertEquals(40, pick.invoke(null, 4));
        assertEquals(-1, pick.invoke(null, 5));
    }

    @Test
    public void tryCatchBlocksAreWrittenInIndexOrder() throws Exception {
        Program program = program("demo/Handlers", ComputeMode.FRAMES);
        Assembly parse = method(program, "parse", "(Ljava/lang/String;)I", "public static");
        Label from = Label.getOrCreate(parse, "from"), to = Label.getOrCreate(parse, "to");
        // Added outer first: the handler of the lower index must still come first in the table.
        parse.addTryCatch(new TryCatch(1, from, to, Label.getOrCreate(parse, "any"), "java/lang/RuntimeException"));
        parse.addTryCatch(new TryCatch(0, from, to, Label.getOrCreate(parse, "number"), "java/lang/NumberFormatException"));
        code(parse, "from:", "aload 0", "invokestatic java/lang/Integer parseInt (Ljava/lang/String;)I", "to:", "ireturn",
                "number:", "pop", "iconst_m1", "ireturn", "any:", "pop", "bipush -2", "ireturn");
        Method method = load(program).getMethod("parse", String.class);
        assertEquals(-1, method.invoke(null, "x"));
    }

    @Test
    public void eachOperandKindIsWritten() {
        Program program = program("demo/Kinds", ComputeMode.MAXS);
        code(method(program, "all", "(I)V", "static"),
                "nop", "iload 0", "getstatic java/lang/System out Ljava/io/PrintStream;", "ifeq end",
                "ldc \"a b\"", "ldc 5L", "ldc 2.5", "ldc java/lang/String",
                "tableswitch 1 2 one two end", "lookupswitch 1 7 one end",
                "one:", "bipush 100", "two:", "iinc 0 3",
                "invokevirtual java/lang/Object hashCode ()I", "invokestatic interface java/util/List of ()Ljava/util/List;",
                "invokedynamic make (I)Ljava/lang/String; java/lang/invoke/StringConcatFactory makeConcatWithConstants"
                        + " (Ljava/lang/invoke/MethodHandles$Lookup;Ljava/lang/String;Ljava/lang/invoke/MethodType;Ljava/lang/String;[Ljava/lang/Object;)Ljava/lang/invoke/CallSite;"
                        + " \"n=\\u0001\"",
                "new java/lang/Object", "newarray 10", "multianewarray [[I 2", "end:", "return");
        StringWriter text = new StringWriter();
        new ClassReader(ClassTransforms.finishClass(program).toBytes()).accept(new TraceClassVisitor(new PrintWriter(text)), 0);
        String printed = text.toString().replaceAll("\\s+", " ");
        for (String expected : new String[] {"NOP", "ILOAD 0", "GETSTATIC java/lang/System.out : Ljava/io/PrintStream;",
                "IFEQ L0", "LDC \"a b\"", "LDC 5", "LDC 2.5", "LDC Ljava/lang/String;.class",
                "TABLESWITCH 1: L1 2: L2 default: L0", "LOOKUPSWITCH 7: L1 default: L0", "BIPUSH 100", "IINC 0 3",
                "INVOKEVIRTUAL java/lang/Object.hashCode ()I", "INVOKESTATIC java/util/List.of ()Ljava/util/List; (itf)",
                "INVOKEDYNAMIC make(I)Ljava/lang/String; [", "\"n=\\u0001\"", "NEW java/lang/Object", "NEWARRAY T_INT",
                "MULTIANEWARRAY [[I 2", "RETURN", "static all(I)V"}) {
            assertTrue(expected + " in " + printed, printed.contains(expected));
        }
    }

    @Test
    public void badInstructionsAreRefused() {
        Assembly asm = method(program("demo/Bad", ComputeMode.MAXS), "m", "()V", "");
        for (String bad : new String[] {"frobnicate", "iload_0", "iload", "iload x", "iload 1 2", "ldc \"open",
                "tableswitch 3 1 x y", "lookupswitch -1 d", "lookupswitch 2 1 a 1 b d"}) {
            try {
                line(asm, bad);
                fail(bad);
            } catch (AssemblyException expected) {
            }
        }
        try {
            method(program("demo/Bad2", ComputeMode.MAXS), "m", "()V", "public sometimes").getWriter();
            fail();
        } catch (AssemblyException expected) {
        }
    }

    @Test
    public void commonSuperClassOnlyForJavaTypes() {
        Program program = program("demo/Frames", ComputeMode.FRAMES);
        assertEquals("java/lang/Number", program.getClassWriter().getCommonSuperClass("java/lang/Integer", "java/lang/Long"));
        try {
            program.getClassWriter().getCommonSuperClass("demo/A", "java/lang/Object");
            fail();
        } catch (InvalidMessageException expected) {
        }
    }
}
