/*
 * Tests FrameBuilder on a method's debug events. Each test builds events and a method, takes the
 * frames, and compares their addresses, lines, flags and live locals, using locals() to print the
 * locals in register order.
 */
package analysis.resolve;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Modifier;
import java.util.List;
import java.util.Map;

import org.junit.Test;

import app.collect.FrameState;
import app.collect.SlotKey;

public class DebugFramesTest {
    private final Descriptor factory = new Descriptor();
    private final Tag holder = factory.createTag("Lapp/Counter;");

    private static String locals(FrameState frame) {
        StringBuilder text = new StringBuilder();
        // A TreeMap sorts by register, so the text does not depend on the order of getLocals' map,
        // giving for example "0=sum 2=this 3=n".
        for (Map.Entry<Integer, SlotKey> local : new java.util.TreeMap<>(frame.getLocals()).entrySet()) {
            text.append(local.getKey()).append('=').append(local.getValue().name).append(' ');
        }
        return text.toString().trim();
    }

    /** The job: a method's debug events give, at each address, the line and the live locals. */
    @Test
    public void eventsGiveLinesAndLocalsAtEachAddress() {
        Key add = factory.createKey(holder, factory.createNamespace(factory.voidTag, factory.intTag), "add");
        Element2[] events = {
            new NewNode(),
            new Element2.TerminalInsn(0, 0),
            new Block(3),
            new Element2.This(0, factory.columnRef("sum"), factory.longTag, null),
            new Element2.TerminalInsn(1, 2),
            new LocalEndInsn(2),
            new Jump(-5),
            new Element2.TerminalInsn(2, 0),
            new Instance(2),
            new Element2.UnaryInsn(factory.columnRef("Other.java")),
            new Element2.TerminalInsn(0, 1),
        };
        Element method = new Element(add, Modifier.PUBLIC);
        // Four registers with two parameter words put this in register 2 and n in register 3,
        // matching the expected locals.
        method.setCode(new MethodInfo(4, 2, new BodyReader(
                new CompositeNode(10, new ColumnRef[]{factory.columnRef("n")}, events))));

        List<FrameState> frames = new FrameBuilder(method, factory).takeFrames();
        assertEquals(4, frames.size());
        assertEquals("0 line 10", frames.get(0).getAddress() + " line " + frames.get(0).getLine());
        assertTrue(frames.get(0).newSeen && frames.get(0).terminal);
        assertEquals("0=sum 2=this 3=n", locals(frames.get(0)));
        assertEquals(4, frames.get(1).getAddress());
        assertEquals(12, frames.get(1).getLine());
        assertFalse(frames.get(1).newSeen);
        // LocalEndInsn(2) ends this before frame 1; Instance(2) brings it back by frame 2.
        assertEquals("0=sum 3=n", locals(frames.get(1)));
        assertEquals(6, frames.get(2).getAddress());
        assertEquals(7, frames.get(2).getLine());
        assertNull(frames.get(2).returnType);
        assertEquals("0=sum 2=this 3=n", locals(frames.get(2)));
        assertEquals("Other.java", frames.get(3).returnType.text);
        assertEquals(8, frames.get(3).getLine());
        assertEquals(add, frames.get(3).face);
    }

    @Test
    public void staticMethodsHaveNoReceiverAndWideParametersTakeTwoRegisters() {
        Key max = factory.createKey(holder, factory.createNamespace(factory.longTag, factory.longTag,
                factory.intTag), "max");
        Element method = new Element(max, Modifier.PUBLIC | Modifier.STATIC);
        // Three registers and three parameter words: a static method has no receiver, so a starts
        // at register 0.
        method.setCode(new MethodInfo(3, 3, new BodyReader(new CompositeNode(1,
                new ColumnRef[]{factory.columnRef("a"), null}, new Element2[]{new Element2.TerminalInsn(0, 0)}))));
        List<FrameState> frames = new FrameBuilder(method, factory).takeFrames();
        // a takes registers 0 and 1; the unnamed int in 2 has no local.
        assertEquals("0=a", locals(frames.get(0)));
    }

    @Test
    public void restartOfAnUnknownRegisterStartsNothingAndFramesAreTakenOnce() {
        FrameBuilder builder = new FrameBuilder(5, factory.createKey(holder,
                factory.createNamespace(factory.voidTag), "run"));
        // Events are fed one by one through accept instead of through a BodyReader; Instance(7)
        // names a register that never held a local.
        for (Element2 event : new Element2[]{new Instance(7), new Element2.TerminalInsn(1, 1)}) {
            event.accept(builder);
        }
        List<FrameState> frames = builder.takeFrames();
        assertEquals(1, frames.size());
        assertEquals("", locals(frames.get(0)));
        // Frames can be taken only once; a second call returns null.
        assertNull(builder.takeFrames());
    }

    @Test
    public void specialOpcodesCarryBothDeltas() {
        // The expected bytes match 0x0a + (lineDelta + 4) + 15 * addressDelta: (0, 0) gives 14 =
        // 0x0e, and (16, 1) gives 255 = 0xff, the largest.
        assertEquals(0x0e, new Element2.TerminalInsn(0, 0).opcode());
        assertEquals(0xff, new Element2.TerminalInsn(16, 1).opcode());
        // Both throw: with a line delta of 11 or an address delta of 17, the formula leaves its
        // range.
        assertThrows(IllegalArgumentException.class, () -> new Element2.TerminalInsn(0, 11));
        assertThrows(IllegalArgumentException.class, () -> new Element2.TerminalInsn(17, 0));
    }
}
