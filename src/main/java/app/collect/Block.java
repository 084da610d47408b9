/*
 * Represents an SSA value of a method body, with the links that let passes walk from a value to
 * its definition and to its readers. Each value keeps users and phiUsers lists, which replaceUsers
 * rewrites through the readers' replaceOperand so that both sides stay consistent; hasValue, size
 * and getCall read these lists. Several walks follow definitions: next through moves,
 * representative through phis with one other operand, and findCandidate through phi operands with
 * a visited set. Other fields hold results that analyses and the register allocator attach: range,
 * interval, item, entry and owner.
 */
package app.collect;

import java.util.ArrayList;
import java.util.List;

import analysis.resolve.ClassContext;

/**
 * A value of the register IR: defined once, by its instruction (or, for a phi, by the Cluster
 * itself), and read by the instructions and phis in its user lists.
 */
public class Block {
    /**
     * Inlining gives inlined values fresh numbers from the body's counter, so numbers are not
     * fixed for a value's whole life.
     */
    public int number;
    public Specs type;
    /** The defining instruction; null for a phi. */
    public AbstractInstruction instruction;
    /** The debug local the value stands for, or null. */
    public Mark local;
    public final List<AbstractInstruction> users = new ArrayList<>();
    public final List<Cluster> phiUsers = new ArrayList<>();
    /** The live interval, set by the register allocator's liveness pass. */
    public analysis.spill.Interval interval;
    /** The range an int value is known to lie in, or null when no analysis bounded it. */
    public LongRange range;

    public Block(int number, Specs type) {
        this.number = number;
        this.type = type;
    }

    public final LongRange range() {
        return range;
    }

    public final boolean isBounded() {
        return range != null;
    }

    /** The defining instruction. */
    public final AbstractInstruction operand() {
        return instruction;
    }

    public boolean isPhi() {
        return false;
    }

    /** True while an instruction or a phi reads the value, so that it needs a register. */
    public final boolean hasValue() {
        // Both lists count, so a value read only by a phi still has a value.
        return !users.isEmpty() || !phiUsers.isEmpty();
    }

    public final boolean isConstant() {
        // A phi has no instruction and is never constant here.
        return instruction != null && instruction.constant() != null;
    }

    /** A constant needs no class to be loaded, so it is constant in any context. */
    public final boolean isConstantIn(ClassContext context) {
        return isConstant();
    }

    /** True when the value is defined by an instruction that reads no other value. */
    public final boolean isLeaf() {
        return instruction != null && instruction.operands.isEmpty();
    }

    /**
     * Adds the values the value is computed from that are not themselves computed: phis and
     * arguments. Constants add nothing; an instruction adds through its own collectSymbols.
     */
    public final boolean collectSymbols(java.util.Set result) {
        // A phi (no instruction) or an argument is itself a symbol and is added as it stands.
        if (instruction == null || instruction instanceof Argument) {
            result.add(this);
            return true;
        }
        // A constant adds nothing and reports true; anything else answers through its
        // instruction's collectSymbols, whose result is returned.
        return isConstant() || instruction.collectSymbols(result);
    }

    /** True when the value is defined by an instruction that passes the test. */
    public final boolean matchesAny(java.util.function.Predicate<AbstractInstruction> test) {
        return instruction != null && test.test(instruction);
    }

    /** The value this one stands for: the one value a phi merges besides itself, else this. */
    public final Block representative() {
        Block value = this;
        // Each step moves to the phi's single other operand. The walk stops at a phi that has
        // none, at a value that is not a phi, or after 100 steps, so phis that merge into each
        // other still end.
        for (int steps = 0; value instanceof Cluster && steps < 100; steps++) {
            Block same = ((Cluster) value).sameOperand();
            if (same == null) {
                break;
            }
            value = same;
        }
        return value;
    }

    /**
     * The abstract value: its instruction's, or for a phi the join of its operands' (nothing
     * known of an operand met again on a loop).
     */
    public final Candidate findCandidate(ClassContext context, analysis.resolve.Context2 method) {
        return findCandidate(context, method, new java.util.HashSet<>());
    }

    private Candidate findCandidate(ClassContext context, analysis.resolve.Context2 method, java.util.Set<Block> seen) {
        // The set holds values already on the path, so a phi reached again through a loop gives
        // none. For v3 = phi(v1, v3), the result is v1's candidate joined with none.
        if (!seen.add(this)) {
            return Candidates.none();
        }
        if (!(this instanceof Cluster)) {
            return instruction == null ? Candidates.none() : instruction.findCandidate(context, method);
        }
        Candidate joined = null;
        for (Block operand : ((Cluster) this).operands) {
            Candidate value = operand.findCandidate(context, method, seen);
            joined = joined == null ? value : joined.join(value);
        }
        // A phi without operands leaves joined null and also gives none.
        return joined == null ? Candidates.none() : joined;
    }

    /** Points every reader of this value at the other one. */
    public final void replaceUsers(Block other) {
        // A value replaced by itself is left alone, and its user lists are not walked.
        if (other == this) {
            return;
        }
        // The loops run over copies because replaceOperand may move readers off this value's lists
        // while they are being walked.
        for (AbstractInstruction user : new ArrayList<>(users)) {
            user.replaceOperand(this, other);
        }
        for (Cluster phi : new ArrayList<>(phiUsers)) {
            phi.replaceOperand(this, other);
        }
    }

    /** True for a value that needs a register (a local): one that is read and is not on the operand stack. */
    public boolean isRepeated() {
        return hasValue() && !isFixed();
    }

    /** True for a value on the operand stack, where the CF lowering keeps a value between its load and its use. */
    public boolean isFixed() {
        return false;
    }

    /** The live interval of the value, once the register allocator's liveness pass made it. */
    public final analysis.spill.Interval ref() {
        return interval;
    }

    /** The phis the value shares a register with if it can: those that read it, and itself if it is one. */
    public final java.util.Set<Cluster> neighbors() {
        // Copies phiUsers, so adding this phi does not change the value's own list.
        java.util.Set<Cluster> phis = new java.util.LinkedHashSet<>(phiUsers);
        if (this instanceof Cluster) {
            phis.add((Cluster) this);
        }
        return phis;
    }

    /** Checks that a value the allocator is to give a local, when the flag says so, is not on the operand stack. */
    public final void assertFalse(boolean local) {
        // This runs only when Java assertions are enabled; with local false, nothing is checked.
        assert !local || !isFixed() : this + " is on the stack";
    }

    @Override
    public String toString() {
        return "v" + number;
    }

    // ----- the constant a value holds (CallResolver)

    /** The constant that the defining instruction loads, or null when it loads none. */
    public final TypedKey getTypedKey() {
        return TypedKey.of(instruction);
    }

    /** True when the value is a constant, a number, a string or a class. */
    public final boolean isInstance() {
        return getTypedKey() != null;
    }

    /** True when the value is a string constant. */
    public final boolean isStringLiteral() {
        TypedKey constant = getTypedKey();
        return constant != null && constant.getValue() != null;
    }

    /** True when the value is a class constant. */
    public final boolean isClassRef() {
        return getTypedKey() instanceof ConstantKey;
    }

    /** True when the value is the constant 0 where a reference is read: null. */
    public final boolean isNull() {
        // Only the constant is tested, not the value's type.
        return isConstant() && instruction.constant().isZero();
    }

    /** The value this one copies: the source of the moves that define it, followed to the first value that is no copy. */
    public final Block next() {
        Block value = this;
        // Follows operand 0 of each Move. For v5 = move v4 and v4 = move v2, with v2 a constant,
        // next() of v5 is v2; the walk also ends after 100 moves.
        for (int steps = 0; value.instruction instanceof Move && steps < 100; steps++) {
            value = value.instruction.operands.get(0);
        }
        return value;
    }

    public final Block forward() {
        return next();
    }

    /** The value as a condition. */
    public final Literal asLiteral() {
        return new Literal(this);
    }

    public final Block getInner() {
        return next();
    }

    /** A phi, or a value computed from others. */
    public final boolean isComplex() {
        return isPhi() || !isLeaf();
    }

    /** The field the value was read from, when an analysis knows it. */
    public analysis.resolve.Link item;


    // The value as CallSiteCollector walks its uses.
    /** Nothing reads the value. */
    public final boolean isEmpty() {
        return !hasValue();
    }

    /** The value flows on into a phi. */
    public final boolean isExit() {
        return !phiUsers.isEmpty();
    }

    /** The instructions that read the value. */
    public final List<AbstractInstruction> target() {
        return users;
    }


    /** No instruction defines the value (a phi). */
    public final boolean isVoid() {
        return instruction == null;
    }


    // The value as the condition translation reads it (ConditionTranslator).
    public final Block getNode() {
        return this;
    }

    public final Block getOperand() {
        return this;
    }

    public final Specs getType() {
        return type;
    }

    /** The constant the defining instruction gives, or null. */
    public final NumericConstant get() {
        return instruction == null ? null : instruction.constant();
    }

    public final boolean anyMatch(java.util.function.Predicate<AbstractInstruction> test) {
        return matchesAny(test);
    }


    // The value as BatchPlanner reads it.
    /** A value that a debug local names stays where it is. */
    public final boolean isExcluded() {
        return local != null;
    }

    public final boolean isDetached() {
        // True for a phi, and for a value whose instruction has no owner block.
        return instruction == null || instruction.owner == null;
    }

    public final void retarget(Block other) {
        replaceUsers(other);
    }

    public final Specs kind() {
        return type;
    }


    // The value as RuleResolver reads it: where its rules start, and the value it belongs to (itself
    // unless an analysis nests it in another).
    public PathEntry entry;
    /**
     * Starts as the value itself, so owner() returns this until an analysis sets another value.
     */
    public Block owner = this;

    public final Block owner() {
        return owner;
    }

    /** What the analysis of handles knows of the value's type (HandleFlowAnalyzer). */
    public final Term terminal() {
        return Term.of(this);
    }


    // The value as the rewriting of service loads reads it (MethodEmitter).
    /** The number of instructions and phis that read the value. */
    public final int size() {
        return users.size() + phiUsers.size();
    }

    /** The one instruction that reads the value, or null when it has other readers or none. */
    public final AbstractInstruction getCall() {
        // A value read by one instruction and also by a phi gives null; it must flow into that one
        // instruction only.
        return users.size() == 1 && phiUsers.isEmpty() ? users.get(0) : null;
    }
}
