/*
 * Prints a method body one line per instruction, using ASM's Textifier through a
 * TraceMethodVisitor. Each line pairs the instruction's index with the analyzer's frame at that
 * index. The textifier collects text as instructions are accepted, and each line ends with the
 * last piece of text it has produced.
 */
package app.collect;

import java.io.PrintWriter;

import org.objectweb.asm.tree.AbstractInsnNode;
import org.objectweb.asm.tree.analysis.BasicValue;
import org.objectweb.asm.tree.analysis.Frame;
import org.objectweb.asm.util.Textifier;
import org.objectweb.asm.util.TraceMethodVisitor;

/** Prints a checked method body: one line per instruction, with its index, the frame before it (locals, then the stack) and the instruction. */
public final class TraceFormatter {
    private TraceFormatter() {
    }

    public static void format(MethodBody body, FrameAnalyzer analyzer, PrintWriter out) {
        Frame<BasicValue>[] frames = analyzer.getFrames();
        Textifier text = new Textifier();
        TraceMethodVisitor trace = new TraceMethodVisitor(text);
        out.println(body.node.name + body.node.desc);
        AbstractInsnNode[] instructions = body.node.instructions.toArray();
        for (int i = 0; i < instructions.length; i++) {
            // Accepting the instruction first makes the textifier append its text, which is read
            // at the end of the line as the list's last element.
            instructions[i].accept(trace);
            StringBuilder line = new StringBuilder().append(i).append(' ');
            // The frames array may be missing or shorter than the instruction list, and ASM's
            // analyzer leaves null frames for unreachable instructions; all of these print "?"
            // instead of values.
            Frame<BasicValue> frame = frames == null || i >= frames.length ? null : frames[i];
            if (frame == null) {
                line.append('?');
            } else {
                for (int local = 0; local < frame.getLocals(); local++) {
                    line.append(frame.getLocal(local)).append(' ');
                }
                // Locals come before ": " and stack values come after it, each followed by a
                // space.
                line.append(": ");
                for (int slot = 0; slot < frame.getStackSize(); slot++) {
                    line.append(frame.getStack(slot)).append(' ');
                }
            }
            // Textifier's instruction text ends in a newline, so print rather than println keeps
            // one line per instruction.
            out.print(line.append(" : ").append(text.getText().get(text.getText().size() - 1)));
        }
        out.println();
    }
}
