/*
 * Finds, in one method's flow graph, the fields the method writes exactly once, on its receiver
 * or, for a static method, statically, and passes each to subclass hooks. setRegistry runs the
 * scan as it stores the registry; isEligible filters and visitAccess handles. The helpers answer
 * what a subclass may ask: dominators, where a field is declared, the receiver's constructor call,
 * an argument's position and a value's exact class.
 */
package app.collect;

import java.util.HashMap;
import java.util.Map;

import analysis.resolve.ClassContext;
import analysis.resolve.Collected;
import analysis.resolve.Context2;
import analysis.resolve.Descriptor2;
import analysis.resolve.Frame;
import analysis.resolve.Key;
import analysis.resolve.Link;
import analysis.resolve.Tag;

/**
 * Base of the analyses of what a method's code stores into the fields of its class: setRegistry
 * hands each field that the body writes once, into its receiver (or its class, for a static
 * method), to visitAccess with the write and the value written.
 */
public abstract class AbstractAnalysis {
    public final ClassContext classContext;
    public final FlowGraph code;
    public final Context2 scopeRoot;
    /** The extensions that a reader of what is recorded may meet. */
    public ExtensionRegistry registry;
    private DominatorTree dominators;

    protected AbstractAnalysis(ClassContext classContext, FlowGraph code, Context2 scopeRoot) {
        this.classContext = classContext;
        this.code = code;
        this.scopeRoot = scopeRoot;
    }

    public abstract boolean isEligible(Link link);

    public abstract boolean isStaticOnly(Link link);

    public abstract AbstractAnalysis self();

    public abstract void visitAccess(Link link, AbstractInstruction write, Block value);

    /** Keeps the registry and visits the writes; a field written twice or more is not visited. */
    public final void setRegistry(ExtensionRegistry registry) {
        this.registry = registry;
        boolean isStatic = scopeRoot.getElement().isStatic();
        // For an instance method the receiver is the value of the entry block's first instruction,
        // the first argument; a static method has none.
        Block receiver = isStatic ? null : code.entryBlock().instructions().getFirst().getBlock();
        Map<Link, DexOperation> writes = new HashMap<>();
        Map<Link, Integer> counts = new HashMap<>();
        for (BasicBlock block : code.blocks) {
            for (AbstractInstruction instruction : block.instructions()) {
                if (!(instruction instanceof DexOperation) || !(((DexOperation) instruction).item instanceof Descriptor2)) {
                    continue;
                }
                DexOperation write = (DexOperation) instruction;
                int op = write.dexOpcode;
                // Static methods accept only opcodes 0x67 to 0x6d, and instance methods only 0x59
                // to 0x5f with the receiver as operand 1, so writes through any other object are
                // not counted.
                boolean matches = isStatic ? op >= 0x67 && op <= 0x6d : op >= 0x59 && op <= 0x5f && write.getOperand(1) == receiver;
                Descriptor2 field = (Descriptor2) write.item;
                Frame holder = classContext.lookup(field.getOwner());
                // A field whose owner the program does not know, or that the owner does not
                // resolve, is skipped.
                Link link = holder == null ? null : holder.findLink(field);
                if (matches && link != null) {
                    // The map keeps the last write of each field, which is the only one when its
                    // count is 1.
                    writes.put(link, write);
                    counts.merge(link, 1, Integer::sum);
                }
            }
        }
        // Fields are visited in hash-map order, not code order; operand 0 of the write is the
        // value stored.
        writes.forEach((link, write) -> {
            if (counts.get(link) == 1 && isEligible(link)) {
                visitAccess(link, write, write.getOperand(0));
            }
        });
    }

    /** The dominator tree of the body, built on first use. */
    protected final DominatorTree dominators() {
        if (dominators == null) {
            dominators = new DominatorTree(code, 2);
        }
        return dominators;
    }

    /** True when the class defines the field. */
    protected final boolean isMember(Link link, Frame holder) {
        // Compares by identity, so a field the class inherits or that is declared elsewhere under
        // the same descriptor does not count.
        return holder != null && holder.findLink(link.getDescriptor()) == link;
    }

    /** True when a class above the method's class defines the field. */
    protected final boolean isNested(Link link) {
        // Starts at the superclass and stops at the first class the program cannot look up, or at
        // one with no superclass.
        for (Frame frame = classContext.lookup(scopeRoot.info.getSuperType()); frame != null;
                frame = frame.getSuperType() == null ? null : classContext.lookup(frame.getSuperType())) {
            if (isMember(link, frame)) {
                return true;
            }
        }
        return false;
    }

    /** The call of a constructor on the receiver: the call of the parent's (or another) constructor. */
    protected static Invoke parentCall(FlowGraph body, ClassContext context) {
        Block receiver = body.entryBlock().instructions().getFirst().getBlock();
        for (BasicBlock block : body.blocks) {
            for (AbstractInstruction instruction : block.instructions()) {
                Invoke call = instruction.asInvoke();
                // Returns the first such call in block order; it does not tell a parent's
                // constructor from one of the class's own.
                if (call != null && call.method != null && call.method.isInstanceInitializer(context.getDescriptor())
                        && !call.getArgs().isEmpty() && call.getOperand(0) == receiver) {
                    return call;
                }
            }
        }
        return null;
    }

    /** The called method with its class, when the program knows it. */
    protected static Collected lookup(ClassContext context, Invoke call) {
        Key method = call.getCallee();
        return method == null ? null : context.resolve(method);
    }

    /** What the called constructor stores: its code is not analysed here, so nothing is known. */
    protected InitializedFields parentInfo(Collected parent, Invoke call) {
        // Subclasses may override this to report what the called constructor stores.
        return InitializedFields.empty();
    }

    /** The index of the argument among the method's arguments, 0 the first. */
    protected static int argumentIndex(Block argument) {
        int index = 0;
        // Counts the Argument instructions before the value's own instruction in its block, and
        // throws if that instruction is not found there.
        for (AbstractInstruction instruction : argument.instruction.getOwner().instructions()) {
            if (instruction == argument.instruction) {
                return index;
            }
            index += instruction instanceof Argument ? 1 : 0;
        }
        throw new ValidationException("not an argument: " + argument);
    }

    /** The class of the value when an instruction that makes it (new-instance) tells it, else null. */
    protected static Tag exactType(Block value) {
        AbstractInstruction definition = value.operand();
        return definition instanceof DexOperation && ((DexOperation) definition).dexOpcode == 0x22
                ? (Tag) ((DexOperation) definition).item : null;
    }
}
