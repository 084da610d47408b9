/*
 * Emits a full stack map frame for a CF instruction. emitInsn resolves each local and stack type
 * through the lens and the naming config, pads the gaps between local slots, and then calls
 * visitFrame on the visitor.
 */
package app.collect;

import java.util.ArrayList;
import java.util.Deque;
import java.util.List;
import java.util.Map;

import analysis.resolve.ClassContext;
import analysis.resolve.Context2;
import analysis.resolve.Descriptor;
import analysis.resolve.NodeTransformer;
import app.parser.Config;

/**
 * The stack map frame at the place it stands in the code: the types of the locals by slot and of
 * the stack, bottom first. It is written in full (F_NEW); a long or double takes one entry for its
 * two slots, and a slot that holds nothing is top.
 */
public final class FrameInsn extends CfExpr {
    public final LocalTypes locals;
    public final Deque<Accessor> stack;

    public FrameInsn(LocalTypes locals, Deque<Accessor> stack) {
        this.locals = locals;
        this.stack = stack;
    }

    @Override
    public final void emitInsn(ClassContext context, Context2 method, Descriptor factory, NodeTransformer lens,
            CodeTransformer init, Config naming, Dependency rewriter, DelegatingVisitor visitor) {
        List<Object> local = new ArrayList<>();
        int next = 0;
        for (Map.Entry<Integer, Accessor> entry : locals.entrySet()) {
            // Pads every slot below this entry's key that no earlier entry covered. For example,
            // an int at slot 0 and an entry at slot 3 give one entry, two pads, then the second
            // entry.
            for (; next < entry.getKey(); next++) {
                local.add(Kinds.ZERO);
            }
            Object type = entry.getValue().resolve(lens, naming);
            local.add(type);
            // A type equal to Kinds.THREE or Kinds.FOUR advances past two slots, so the slot after
            // it gets no pad.
            next += Kinds.THREE.equals(type) || Kinds.FOUR.equals(type) ? 2 : 1;
        }
        List<Object> onStack = new ArrayList<>();
        for (Accessor type : stack) {
            onStack.add(type.resolve(lens, naming));
        }
        // -1 is ASM's F_NEW, an expanded frame; the counts passed are entry counts, not slot
        // counts.
        visitor.visitFrame(-1, local.size(), local.toArray(), onStack.size(), onStack.toArray());
    }
}
