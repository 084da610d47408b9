/*
 * Base of the register-IR instructions. It keeps the operand list and the out value, and keeps the
 * def-use links in step both ways: it adds itself to each operand's users and sets the out value's
 * instruction. Most queries default to false or null and are overridden by the kinds. Derived
 * queries such as isConditional, isValid, isHandler, isPure or isInherited combine those
 * overrides, so a kind overrides the primitive and gets the rest. Operand changes must go through
 * replaceOperand, setOperand and detach to keep the users links right. Many final methods only
 * give other names to the same answers for the analyses that read instructions.
 */
package app.collect;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.function.Function;

import analysis.resolve.ClassContext;
import analysis.resolve.Context2;
import analysis.resolve.Tag;
import app.resolve.AccessResult;
import app.resolve.MethodResolver;

/**
 * An instruction of the register IR: it reads the values in operands, may define one value, the
 * out value that getBlock gives, and lies in the basic block that getOwner gives.
 */
public abstract class AbstractInstruction {
    /**
     * Written by setBlock, which also sets the back-link. Assigning the field directly leaves the
     * value's instruction link unset.
     */
    public Block outValue;
    /**
     * A fresh list built by the constructor, so later changes to the caller's list never reach it.
     * Its order is the operand order that getOperand and isEquivalent rely on.
     */
    public final List<Block> operands;
    /**
     * Null while the instruction lies in no block; isDeleted, isPlaced, isSentinel and getRank all
     * test it.
     */
    public BasicBlock owner;
    /** The instruction's number in its body, -1 until the body numbers it. */
    public int number = -1;
    /** The source position (line and method) the instruction comes from. */
    public ChainNode position;

    protected AbstractInstruction(Block out) {
        this(out, Collections.emptyList());
    }

    protected AbstractInstruction(Block out, Block in) {
        // The single operand goes in an immutable singletonList, which the main constructor
        // copies, so the stored list can still be changed in place.
        this(out, Collections.singletonList(in));
    }

    protected AbstractInstruction(Block out, List<? extends Block> in) {
        // Each operand gains this instruction as a user as it is copied. The out value is set
        // last, so a null out gives an instruction without a value.
        operands = new ArrayList<>(in.size());
        for (Block value : in) {
            operands.add(value);
            value.users.add(this);
        }
        setBlock(out);
    }

    /** The number of the operation in the IR's table of opcodes. */
    public abstract int opcode();

    /** The out value, or null. */
    public final Block getBlock() {
        return outValue;
    }

    public final void setBlock(Block out) {
        outValue = out;
        // A null out only clears the field. The previous out value keeps whatever instruction link
        // it had.
        if (out != null) {
            out.instruction = this;
        }
    }

    public final List<Block> getArgs() {
        return operands;
    }

    public final Block getOperand(int index) {
        return operands.get(index);
    }

    /** The basic block that holds the instruction. */
    public final BasicBlock getOwner() {
        return owner;
    }

    /** The instruction's number in its body. */
    public final int key() {
        return number;
    }

    public final ChainNode getSpec() {
        return position;
    }

    public final void setLine(ChainNode position) {
        this.position = position;
    }

    public final void replaceOperand(Block from, Block to) {
        // Every slot that holds from, compared by reference, becomes to, and to gains the
        // instruction as a user once per replaced slot. from loses it once, after the loop,
        // whether or not a slot matched.
        for (int i = 0; i < operands.size(); i++) {
            if (operands.get(i) == from) {
                operands.set(i, to);
                to.users.add(this);
            }
        }
        from.users.remove(this);
    }

    /** Makes the value operand index; the old one loses the instruction as a user. */
    public final void setOperand(int index, Block value) {
        // List.set returns the value that was at index, so the old operand loses the instruction
        // as a user before the new value gains it. An index outside the list throws before either
        // users set changes.
        operands.set(index, value).users.remove(this);
        value.users.add(this);
    }

    /** Drops the instruction from the users of its operands. */
    public final void detach() {
        // Only the users back-links are dropped; operands, outValue and owner stay as they were.
        for (Block value : operands) {
            value.users.remove(this);
        }
    }

    /** The instruction as a constant number, or null. */
    public NumericConstant constant() {
        return null;
    }

    public boolean isConstant() {
        return constant() != null;
    }

    /** True for the instructions that end their block: jumps, switches, returns and throws. */
    public boolean isTerminal() {
        return false;
    }

    /** True when control never goes on to the next instruction of the block: so for each terminal one. */
    public boolean isUnconditional() {
        return isTerminal();
    }

    /** Whether control goes on to the next instruction: ALLOWED, or NONE for a jump. */
    public AccessResult getFallthroughKind(MethodResolver resolver, Context2 method) {
        return AccessResult.ALLOWED;
    }

    /** What is known of the value the instruction gives; nothing, unless a kind says. */
    public ValueResult evaluate(ClassContext context, FlowGraph body) {
        return ValueResult.empty();
    }

    /** Whether an identical instruction of another block may stand for this one: not for one that ends its block or throws. */
    public boolean canMerge(ClassContext context, Context2 method) {
        return !isTerminal() && !canThrow();
    }

    /** True for a conditional jump. */
    public final boolean isConditional() {
        return comparison() != null;
    }

    /** The instruction as a goto, or null. */
    public Goto getSuccessor() {
        return null;
    }

    /** True for a goto, the jump with one target. */
    public final boolean isValid() {
        return getSuccessor() != null;
    }

    /** True for a return, which leaves the method normally. */
    public boolean isEntry() {
        return false;
    }

    /** The block a jump goes to when it is taken, or null. */
    public BasicBlock getTarget() {
        return null;
    }

    public boolean isCommutative() {
        return false;
    }

    public boolean isBinary() {
        return false;
    }

    public boolean isCall() {
        return false;
    }

    /** True for a call whose target the code names itself, without dispatch: static or direct. */
    public boolean isSpecial() {
        return false;
    }

    /** True when the instruction may throw, so that the block's catch handlers follow it. */
    public boolean canThrow() {
        return false;
    }

    /** True when the two hold the same operation, whatever values they read and define. */
    public boolean sameAs(AbstractInstruction other) {
        // Compares exact runtime classes, so an instance of a subclass never matches one of its
        // superclass. A kind whose class alone does not fix the operation has to override this.
        return other.getClass() == getClass();
    }

    /**
     * The abstract value of the out value when the operands' abstract values, as the function
     * gives them, fix it; else NoOperand.empty().
     */
    public Operand fold(FlowGraph body, Function<Block, Operand> values) {
        return NoOperand.empty();
    }

    /**
     * True when running the instruction initializes the class, the point where its static
     * initializer runs and may throw: a static member of it, or with DIRECTLY_OR_INDIRECTLY of a
     * class below it, is used, or an instance of it is made or used. An instruction that uses an
     * instance counts only when it may be assumed not to throw (a null instance), by the behavior.
     */
    public boolean mayThrowAt(Tag type, Context2 method, ClassContext program, ThrowScope scope, ThrowBehavior behavior) {
        return false;
    }

    /** mayThrowAt for an instruction that uses the member of the holder, statically or not. */
    protected static boolean initializes(Tag holder, boolean isStatic, Tag type, ClassContext program, ThrowScope scope,
            ThrowBehavior behavior) {
        // A null holder never initializes, and a use that is not static does not count when
        // behavior is NONE. Example: a static use whose holder equals type gives true under either
        // scope. A holder that is only a subtype of type gives true just under
        // DIRECTLY_OR_INDIRECTLY, by the mapper's isSubtype.
        if (holder == null || !isStatic && behavior == ThrowBehavior.NONE) {
            return false;
        }
        return holder == type || scope == ThrowScope.DIRECTLY_OR_INDIRECTLY && program.getMapper().isSubtype(holder, type);
    }

    /** The abstract value of the out value: the constant of a constant, else nothing known. */
    public Candidate findCandidate(ClassContext context, Context2 method) {
        NumericConstant constant = constant();
        // A kind gets this value by overriding constant alone; asLong gives the number that
        // SingleNumberValue holds.
        return constant != null ? new SingleNumberValue(constant.asLong()) : Candidates.none();
    }

    /** True when an operand passes the test. */
    public final boolean matchesAny(java.util.function.Predicate<Block> test) {
        // Stops at the first operand that passes; with no operands it is false.
        for (Block operand : operands) {
            if (test.test(operand)) {
                return true;
            }
        }
        return false;
    }

    /**
     * True when the out value is computed from the operands alone, without a call, without
     * throwing and without reading memory: arithmetic, logic, conversions, comparisons.
     */
    public boolean isInherited() {
        // isActive is called with a null program and method, so an override of isActive must not
        // need them. An instruction with no operands gives false here even when it reads nothing.
        return outValue != null && !operands.isEmpty() && !canThrow() && !isCall() && !isActive(null, null);
    }

    /** True when the instruction reads or writes memory, an array or a field, that a value may be. */
    public boolean isActive(ClassContext program, Context2 method) {
        return false;
    }

    /** True when the instruction may change state beside its out value: a write, a call, a throw. */
    public boolean isFatal(ClassContext program, Context2 method) {
        return false;
    }

    /** True for a read of a static field. */
    public boolean isLoad() {
        return false;
    }

    /**
     * True for an instruction that makes a lambda, whose site site() gives. No instruction of
     * this IR does: invoke-custom stays an Invoke, whose call site the pool does not describe.
     */
    public boolean isDelegate() {
        return false;
    }

    public InvokeSite site() {
        return null;
    }

    /** The instruction when it makes an array of its operands (filled-new-array), else null. */
    public AbstractInstruction asMultiArg() {
        return null;
    }

    /** The instruction when it makes an array of the size its operand gives (new-array), else null. */
    public AbstractInstruction asSingleArg() {
        return null;
    }

    /** True for a store into an array: operands value, array, index. */
    public boolean isHandler() {
        // Derived from asHandler, so a kind overrides asHandler and gets this test with it.
        return asHandler() != null;
    }

    public AbstractInstruction asHandler() {
        return null;
    }

    /** True for a marker of a source position, which does nothing when it runs. */
    public boolean isLine() {
        return false;
    }

    /** True for a read of an array, which its first operand is: its length or an element. */
    public boolean isEdge() {
        return false;
    }

    /** Adds the symbols the instruction refers to; false when it refers to one it cannot name. */
    public boolean collectSymbols(Set result) {
        // The default adds nothing to result and reports success.
        return true;
    }

    /**
     * True when the instruction, on the registers the allocator gives its values, is the other
     * one on its registers: the same operation, and the same registers for its out value and
     * operands.
     */
    public boolean isEquivalent(AbstractInstruction other, Allocator registers, TypeModel.TypeSystem types) {
        // The shapes must match first: the same operation by sameAs, the same operand count, and
        // an out value on both or on neither.
        if (!sameAs(other) || operands.size() != other.operands.size()
                || (outValue == null) != (other.outValue == null)) {
            return false;
        }
        // Each value is hashed together with its own instruction's number, so each side is looked
        // up where it stands. The out values, and then the operands position by position, must
        // give equal hashes.
        if (outValue != null && registers.hash(outValue, number) != registers.hash(other.outValue, other.number)) {
            return false;
        }
        for (int i = 0; i < operands.size(); i++) {
            if (registers.hash(operands.get(i), number) != registers.hash(other.operands.get(i), other.number)) {
                return false;
            }
        }
        return true;
    }

    /** True when what the instruction names is known by more than an index. */
    public boolean isResolved() {
        return true;
    }

    /** What an inspection by the tracker finds in the instruction; nothing, unless a kind says. */
    public Object placeholder(Tracker tracker) {
        return null;
    }

    /**
     * Lowers the instruction for the operand stack: loads its operands before it and stores or pops
     * its out value after it. The CF lowering's own loads, stores and pops override this.
     */
    public void rewrite(Emitter emitter, ConstantSplitter splitter) {
        // Constant operands go through replaceConstantArgs before rewriteStatement lowers the
        // instruction itself.
        splitter.replaceConstantArgs(this, emitter);
        splitter.rewriteStatement(this, emitter);
    }

    /** True for a read or write of a field. */
    public boolean isFieldAccess() {
        return false;
    }

    /** True for an instruction that loads a constant (an AbstractTypedKey). */
    public boolean isTyped() {
        return false;
    }

    public AbstractTypedKey asTyped() {
        return null;
    }

    /** True when the out value is known without running the instruction, as for a constant. */
    public boolean isComplete() {
        return false;
    }

    /** True when running the instruction in the method may do more than define its out value. */
    public boolean matches(ClassContext context, Context2 method) {
        // An instruction with no out value can only act through what it does beside a value, so it
        // counts. One with an out value counts only when it may throw.
        return outValue == null || canThrow();
    }

    /** What the instruction allows of inlining its method. */
    public AccessCheck.AccessResult check(AccessCheck.MethodResolver resolver, Context2 method) {
        return AccessCheck.AccessResult.ALLOWED;
    }

    public AbstractInstruction self() {
        return this;
    }

    public AbstractInstruction getSelf() {
        return this;
    }

    public AndNode asAnd() {
        return null;
    }

    public Invoke asInvoke() {
        return null;
    }

    public ArithmeticRules getRules() {
        return null;
    }

    public Comparison comparison() {
        return null;
    }

    public Selection asSelection() {
        return null;
    }

    public ArrayBlock asArrayBlock() {
        return null;
    }

    public ArrayValue asArray() {
        return null;
    }

    @Override
    public String toString() {
        // Prints the out value, " <- ", the simple class name, and then the operand list as List
        // prints it. An instruction without an out value starts at the class name.
        StringBuilder text = new StringBuilder();
        if (outValue != null) {
            text.append(outValue).append(" <- ");
        }
        String name = getClass().getSimpleName();
        text.append(name).append(operands);
        return text.toString();
    }

    /** True when the instruction casts a value, which getSource gives with the type. */
    public final boolean hasSource() {
        return getSource() != null;
    }

    /** The instruction as a check-cast of a value, or null. */
    public ArgumentNode getSource() {
        return null;
    }

    // What field instructions (Invocation) and the passes over them ask of an instruction.
    public boolean isNative() {
        return false;
    }

    /** The instruction as a field instruction, or null. */
    public Invocation asCall() {
        return null;
    }

    /** What the instruction's reference resolves to; an instruction that names none resolves to nothing. */
    public Result resolve(ClassContext context, Context2 method) {
        return EmptySet.getInstance();
    }

    /** Whether the instruction may stand as it is in the method: true unless a subclass knows otherwise. */
    public boolean isSatisfiedBy(ClassContext context, Context2 method) {
        return true;
    }

    /** True for an instruction that names a member it works on. */
    public boolean isReceiverDefined() {
        // Built from the two narrowing methods, so a kind that overrides asCall or asInvoke is
        // also not local.
        return asCall() != null || asInvoke() != null;
    }

    /** True for an instruction that works on values of its own method only. */
    public boolean isLocal() {
        return !isReceiverDefined();
    }

    /** True when the value is used nowhere and the instruction cannot throw. */
    public boolean isTrivial(ClassContext context, Context2 method) {
        // Needs an out value; an instruction without one is never trivial here, even when it
        // cannot throw.
        return outValue != null && !outValue.hasValue() && !canThrow();
    }

    /** True for an access without an object operand: a static one. */
    public boolean isGround() {
        // Counts operands only, so any instruction without operands counts as ground.
        return operands.isEmpty();
    }

    /** True for an instruction that stores its first operand and gives no value. */
    public boolean isGlobal() {
        // The first operand is not checked to be stored; any instruction with operands and no out
        // value passes.
        return outValue == null && !operands.isEmpty();
    }


    /** The call's arguments and method, or null for an instruction that calls nothing. */
    public Path path() {
        return null;
    }

    /** The instruction, as the start of a walk over the uses of its value (CallSiteCollector). */
    public final AbstractInstruction target() {
        return this;
    }

    /** The value the instruction defines. */
    public final Block entry() {
        return outValue;
    }


    /** The member the instruction stands for (LocalInstruction), or null. */
    public LocalInstruction.Info getInfo() {
        return null;
    }


    // The instruction as the condition translation of a body reads it (ConditionTranslator).
    /** The block's last instruction, where a cursor over it stops. */
    public final boolean isSentinel() {
        // Compared by reference with the block's last instruction; an instruction in no block is
        // never the sentinel.
        return owner != null && owner.instructions.peekLast() == this;
    }

    /** Phis are values (Cluster) here, never instructions. */
    public boolean isPhi() {
        return false;
    }

    /** No longer in a block. */
    public final boolean isDeleted() {
        return owner == null;
    }

    /**
     * The instruction's kind as the condition and escape analyses number kinds: a jump 24, a
     * conditional jump 25, a return 56, a throw 65; the others as opcode gives them.
     */
    public final int getOpcode() {
        // Four values are renumbered and every other passes through. Example: an opcode() of 27
        // gives 25, and one of 10 gives 10.
        switch (opcode()) {
            case 25:
                return 24;
            case 27:
                return 25;
            case 55:
                return 56;
            case 66:
                return 65;
            default:
                return opcode();
        }
    }

    /** Where a jump goes. */
    public final ValueWrapper getPoint() {
        // getTarget is null for anything but a jump, and the wrapper is made anyway, as a new
        // object on every call.
        return new ValueWrapper(getTarget());
    }

    public final Comparison getComparison() {
        return comparison();
    }

    /** A constant number. */
    public final boolean isConstantValue() {
        return constant() != null;
    }


    public final boolean isInvoke() {
        return isCall();
    }


    // The instruction as BatchPlanner reads it.
    /** Set by a pass that keeps the instruction where it is. */
    public boolean marked;

    public final boolean isMarked() {
        return marked;
    }

    public final boolean isBranch() {
        // Tests the class, not an overridable method, so only JumpInstruction and its subclasses
        // count.
        return this instanceof JumpInstruction;
    }

    /** A call, which calls of the same method may share. */
    public final boolean isCandidate() {
        return getCell() != null;
    }

    public final Cell2 getCell() {
        // Tests whether the instruction's own class implements Cell2; being final, this cannot be
        // changed by a kind.
        return this instanceof Cell2 ? (Cell2) this : null;
    }

    /** Neither throws nor calls. */
    public final boolean isPure() {
        // Built only from canThrow and isCall; reads and writes of memory do not count here.
        return !canThrow() && !isCall();
    }

    public final AbstractInstruction getDefinition() {
        return this;
    }

    public final AbstractInstruction expr() {
        return this;
    }

    /** The first operand. */
    public final Block operand() {
        return operands.get(0);
    }

    public final List<Block> members() {
        return operands;
    }

    public final boolean isPlaced() {
        return owner != null;
    }

    /** Level 0 in the entry block (which no block precedes). */
    public final Rank getRank() {
        // Gives 0 for an instruction in no block or in a block without predecessors, and 1 for any
        // other; deeper levels are not told apart.
        return new Rank(owner == null || owner.predecessors.isEmpty() ? 0 : 1);
    }

    public final ChainNode getLayout() {
        return position;
    }

    public final boolean isTrivial() {
        // Passes a null context and method, so an override of the two-argument isTrivial must
        // accept nulls.
        return isTrivial(null, null);
    }

    // The instruction as the analysis of handles reads it (HandleFlowAnalyzer): a kind it is of,
    // or null (false) when it is none.

    public Dispatch dispatch() {
        return null;
    }

    public Dispatch asCheck() {
        return null;
    }

    public Guard guard() {
        return null;
    }

    public FieldRef fieldRef() {
        return null;
    }

    public AbstractInstruction asIf() {
        return null;
    }

    public AbstractInstruction asMonitor() {
        return null;
    }

    public AbstractInstruction asCast() {
        return null;
    }

    public Store asArrayStore() {
        return null;
    }

    public Comparison asCompare() {
        return null;
    }

    public Return asReturn() {
        return null;
    }

    public boolean isPlain() {
        return false;
    }

    public boolean isFieldOp() {
        return false;
    }

    /** The field access as a use of a value. */
    public final Usage asAccess() {
        // Makes a new Usage on each call, so two calls give different objects; anything but a
        // field operation gives null.
        return isFieldOp() ? new Usage(this) : null;
    }
}
