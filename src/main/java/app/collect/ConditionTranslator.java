/*
 * Turns the control flow from a body's entry block into a Translation. It follows blocks that hold
 * only labels before their closing instruction. A conditional branch with exactly one constant
 * operand becomes a slot condition for each direction, joined with the translation of that
 * branch's target block. translateAllocation starts the walk, translateBlock recurses through
 * successors and compileComparison builds each condition. The shared visited set keeps a block
 * from being entered twice, and anything not expressible becomes Unknown.
 */
package app.collect;

import java.util.Objects;
import java.util.OptionalLong;
import java.util.Set;

import analysis.resolve.Context;
import analysis.resolve.Environment;
import analysis.resolve.Tag;

public final class ConditionTranslator {

    public final IndexedCache factory;

    public final Environment context;

    public final Flags settings;

    /**
     * Blocks already entered by translateBlock on this instance. Nothing in this class removes
     * entries, so a block reached again, by a cycle or by a second path, translates to Unknown.
     */
    public final Set visited = Sets.newSet();

    public ConditionTranslator(Context context, Environment env) {
        this.factory = context.getFactory();
        this.context = env;
        this.settings = context.getSettings();
        // Checked after the assignments, so null settings make construction throw
        // NullPointerException here rather than later at settings.disabled.
        Objects.requireNonNull(context.getSettings());
    }

    /**
     * Gives Unknown when the environment has no slots or the settings disable translation;
     * otherwise it walks from the entry block with a call count of zero.
     */
    public final Translation translateAllocation(FlowGraph body) {
        if (context.getSlots().size() == 0) {
            return Unknown.INSTANCE;
        }
        if (settings.disabled) {
            return Unknown.INSTANCE;
        }
        BasicBlock entry = body.getBlock();
        int bound = body.getEnvironment().getSlots().size();
        // The cursor starts past the entry block's Argument instructions, one for each slot.
        int mask = bound;
        NodeCursor cx = entry.cursorAt(mask);
        return translateBlock(body.getBlock(), 0, cx);
    }

    /**
     * Advances ip to the sentinel and translates that closing instruction. Every non-label
     * instruction met raises calls, and any count above zero gives Unknown, so only label-only
     * blocks are translated.
     */
    public final Translation translateBlock(
            BasicBlock block,
            int calls,
            InstructionCursor ip) {

        if (!visited.add(block)) { // breaks cycles
            return Unknown.INSTANCE;
        }

        AbstractInstruction instr;
        while (!(instr = ip.next()).isSentinel()) {
            // assertionsOff is a constant true, so the phi and deleted checks never run.
            if (!assertionsOff) {
                if (instr.isPhi()) {
                    throw new AssertionError();
                }
                if (instr.isDeleted()) {
                    throw new AssertionError();
                }
            }
            if (!(instr instanceof LabelInstruction)) {
                calls++;
            }
        }

        if (calls > 0) {
            return Unknown.INSTANCE;
        }

        switch (instr.getOpcode()) {

        case 56:
            return NeverPredicate.INSTANCE;

        case 24:
            BasicBlock n = instr.getPoint().getBlock();
            return translateBlock(n, calls, n.cursorAt(0));

        case 25: {
            Comparison cmp = instr.getComparison();
            Block left = cmp.left();
            // Keeps the first operand only if it is constant, and the next step selects the single
            // constant operand. With only the second operand constant, left becomes that operand;
            // with both constant, left is reset to null and the result is Unknown.
            left = left.getNode().isConstant() ? left : null;
            if (!cmp.isUnary()) {
                Block right = cmp.right();
                if (right.getNode().isConstant()) {
                    left = left == null ? right : null;
                }
            }
            if (left != null && !left.isEmpty()) {
                Block right = cmp.isUnary() ?
                    null : cmp.getOperand(1 - cmp.getArgs().indexOf(left));
                int slot = left.getNode().getOperand().getType().getWidth();
                Tag tag = context.getTags().tagFor(slot);
                final int count = calls;
                // Translate both directions of the comparison
                Translation yes = compileComparison(
                    slot, tag, right, cmp.kind()
                ).then(() -> {
                    return translateFirstOperand(cmp, count);
                });
                Translation no = compileComparison(
                    slot, tag, right, cmp.kind().negate()
                ).then(() -> {
                    return translateSecondOperand(cmp, count);
                });
                // NeverPredicate on either side wins, and an Unknown side yields the other side.
                // An existing composite absorbs the other side; only two plain results build a new
                // composite.
                if (yes instanceof NeverPredicate || no instanceof NeverPredicate) {
                    return NeverPredicate.INSTANCE;
                }
                if (yes instanceof Unknown) {
                    return no;
                }
                if (no instanceof Unknown) {
                    return yes;
                }
                if (yes instanceof CompositeTranslation) {
                    return yes.asComposite().with(no);
                }
                if (no instanceof CompositeTranslation) {
                    return no.asComposite().with(yes);
                }
                if (!assertionsOff) {
                    if (!yes.isAtomic() && !(yes instanceof LeafTranslation)) {
                        throw new AssertionError();
                    }
                    if (!no.isAtomic() && !(no instanceof LeafTranslation)) {
                        throw new AssertionError();
                    }
                }
                return new CompositeTranslation(TranslationLists.of(yes, no));
            }
            break;
        }

        case 65:
            // Unknown inside an exceptional block, NeverPredicate otherwise.
            return block.isExceptional() ?
                Unknown.INSTANCE : NeverPredicate.INSTANCE;
        }

        return Unknown.INSTANCE;
    }

    /**
     * The taken side: translation resumes at the comparison's target block from its first
     * instruction; translateSecondOperand does the same with the fallthrough block.
     */
    public final Translation translateFirstOperand(Comparison cmp, int calls) {
        BasicBlock p = cmp.getTarget();
        return translateBlock(p, calls, p.cursorAt(0));
    }

    public final Translation translateSecondOperand(Comparison cmp, int calls) {
        BasicBlock q = cmp.getFallthrough();
        return translateBlock(q, calls, q.cursorAt(0));
    }

    /**
     * Only EQ and NE yield a condition. With no second operand, an object tag gives a null or
     * not-null entry and a flag tag gives the slot's false or true value. With an integral tag and
     * a constant operand, it gives a long equality or inequality; everything else is Unknown.
     */
    public final Translation compileComparison(
            int slot,
            Tag tag,
            Block right,
            Comparison.Op op) {
        boolean isNull = right == null;
        switch (op) {
        case EQ:
            if (isNull) {
                if (tag.isObject()) {
                    return factory.getEntry(slot, Nullness.isNull());
                } else if (tag.isFlag()) {
                    return factory.getSlot(slot, false);
                }
            } else if (tag.isIntegral()) {
                OptionalLong c = longConstant(right);
                if (c.isPresent()) {
                    return LongEquality.create(
                        slot, c.getAsLong(), factory
                    );
                }
            }
            break;

        case NE:
            if (isNull) {
                if (tag.isObject()) {
                    return factory.getEntry(slot, Nullness.notNull());
                } else if (tag.isFlag()) {
                    return factory.getSlot(slot, true);
                }
            } else if (tag.isIntegral()) {
                OptionalLong c = longConstant(right);
                if (c.isPresent()) {
                    return LongInequality.create(
                        slot, c.getAsLong(), factory
                    );
                }
            }
            break;
        }
        return Unknown.INSTANCE;
    }

    /**
     * Present only when the node contains a constant-valued instruction.
     */
    public static OptionalLong longConstant(Block p) {
        Block d = p.getNode();
        if (d.anyMatch(AbstractInstruction::isConstantValue)) {
            return OptionalLong.of(d.getOperand().get().getValue());
        }
        return OptionalLong.empty();
    }

    private static final boolean assertionsOff = true;
}
