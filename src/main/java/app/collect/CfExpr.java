/*
 * Defines the base of every class-file instruction: each slot of behaviour is a set of overloads
 * that do nothing or answer 0, false or null, and a subclass overrides only the spelling it needs.
 * write is the entry point that drives the writing hooks, calling ten spellings in a fixed order
 * with the same context, method, factory, rewriter and visitor. The other groups are called by
 * code that holds its own state. isTerminator, isJump and isInvocation are derived from getOpcode,
 * asJump and resolveTarget, so overriding those three is enough to change them.
 */
package app.collect;

import java.util.ListIterator;

import analysis.resolve.Bindings;
import analysis.resolve.ClassContext;
import analysis.resolve.Code;
import analysis.resolve.Context2;
import analysis.resolve.Descriptor;
import analysis.resolve.ElementRef;
import analysis.resolve.ExprComparator;
import analysis.resolve.Key;
import analysis.resolve.NodeVisitor;
import analysis.resolve.ResolveCache;
import analysis.resolve.Scratch;

/**
 * One instruction of a method's class-file code (a Code's instruction list). The subclasses spell
 * the same slot in several ways, each with its own parameter types; each spelling is a hook here
 * that does nothing, or answers 0, false or null, unless a subclass overrides it, and the entry
 * points call every spelling of their slot: write writes the instruction to a method visitor.
 * The other slots (building the register code, verification, inlining constraints, ordering)
 * belong to their callers, which pass their own state.
 */
public abstract class CfExpr implements Operation {

    /**
     * Writes the instruction: types and members through the graph lens, names through the naming
     * lens, to the visitor.
     */
    public final void write(ClassContext context, Context2 method, Descriptor factory, analysis.resolve.NodeTransformer lens,
            app.parser.Config naming, Dependency rewriter, DelegatingVisitor visitor) {
        // Every call passes null for its init parameter, so a spelling reached through write never
        // gets one. Lens and naming are forwarded only where the spelling's parameter type matches
        // write's, and arrive as null elsewhere. When a subclass overrides more than one spelling,
        // the fixed order of these calls decides the order of the visitor events.
        emitLoad(context, method, factory, lens, null, naming, rewriter, visitor);
        // Both lens and naming are null here, because this spelling takes a NodeRewriter and an
        // EmitConfig rather than write's NodeTransformer and parser Config.
        emit(context, method, factory, null, null, null, rewriter, visitor);
        // naming is null, because this spelling takes an Options, not a parser Config.
        visitMethod(context, method, factory, lens, null, null, rewriter, visitor);
        emitInsn(context, method, factory, lens, null, naming, rewriter, visitor);
        writeOperands(context, method, factory, lens, null, naming, rewriter, visitor);
        // naming is null, because this spelling's Config is a different type from write's.
        visitWith(context, method, factory, lens, null, null, rewriter, visitor);
        // lens is null, because this spelling takes an ElementRef.
        emitInstruction(context, method, factory, null, null, naming, rewriter, visitor);
        // naming is null, because this spelling takes a ParseUnit.
        apply(context, method, factory, lens, null, null, rewriter, visitor);
        // Unlike the other spellings, fail takes rewriter and naming before init, so its arguments
        // are given in that order.
        fail(context, method, factory, lens, rewriter, naming, null, visitor);
        // naming is null, because this spelling takes a BuildConfig.
        applyTo(context, method, factory, lens, null, null, rewriter, visitor);
    }

    // Writing the instruction (see write).

    public void emitLoad(ClassContext context, Context2 method, Descriptor factory, analysis.resolve.NodeTransformer lens,
            NodePlanner init, app.parser.Config naming, Dependency rewriter, DelegatingVisitor visitor) {
    }

    /**
     * This is one overload of emit. The register-code emit(CodeEmitter2, Metrics, Flow) and the
     * verifier emit(CodeVisitor, ...) belong to other slots, and the compiler picks between them
     * by the argument types.
     */
    public void emit(ClassContext context, Context2 method, Descriptor factory, analysis.resolve.NodeRewriter lens,
            NodeTransformer init, app.emit.EmitConfig naming, Dependency rewriter, DelegatingVisitor visitor) {
    }

    public void visitMethod(ClassContext context, Context2 method, Descriptor factory, analysis.resolve.NodeTransformer lens,
            MethodScope init, app.options.Options naming, Dependency rewriter, DelegatingVisitor visitor) {
    }

    public void emitInsn(ClassContext context, Context2 method, Descriptor factory, analysis.resolve.NodeTransformer lens,
            CodeTransformer init, app.parser.Config naming, Dependency rewriter, DelegatingVisitor visitor) {
    }

    public void writeOperands(ClassContext context, Context2 method, Descriptor factory, analysis.resolve.NodeTransformer lens,
            WriterState init, app.parser.Config naming, Dependency rewriter, DelegatingVisitor visitor) {
    }

    public void visitWith(ClassContext context, Context2 method, Descriptor factory, analysis.resolve.NodeTransformer lens,
            TreeTransformer init, app.config.Config naming, Dependency rewriter, DelegatingVisitor visitor) {
    }

    public void emitInstruction(ClassContext context, Context2 method, Descriptor factory, ElementRef lens,
            NodeTransformer init, app.parser.Config naming, Dependency rewriter, DelegatingVisitor visitor) {
    }

    // The instruction's opcode (or kind number).

    public int getOpcode() {
        // isTerminator reads only this method, so a subclass that keeps the default 0 is never a
        // terminator.
        return 0;
    }

    /**
     * opcode, getCode, getTypeCode and getInstructionType are separate hooks from getOpcode;
     * overriding one of them leaves isTerminator unchanged.
     */
    public int opcode() {
        return 0;
    }

    public int getCode() {
        return 0;
    }

    public int getTypeCode() {
        return 0;
    }

    public int getInstructionType() {
        return 0;
    }

    // Queries about the instruction.

    public boolean isLeaf() {
        // The queries default to false, so an instruction answers true only to what its subclass
        // overrides.
        return false;
    }

    public boolean isEnabled() {
        return false;
    }

    public boolean isActive() {
        return false;
    }

    public boolean isPure() {
        return false;
    }

    public boolean isSupported() {
        return false;
    }

    public boolean isFieldLike() {
        return false;
    }

    public boolean isDefined() {
        return false;
    }

    /** The instruction as an argument load, or null. */
    public ArgSlot asSlot() {
        return null;
    }

    /** The instruction as a field instruction, or null. */
    public JumpInstruction2 asJump() {
        // A non-null answer makes isJump true; the default null keeps it false.
        return null;
    }

    /** The instruction as a class constant, or null. */
    public ClassExpr toClassExpr() {
        return null;
    }

    /** The instruction as a call, or null. */
    public MethodInsn resolveTarget() {
        // A non-null answer makes isInvocation true.
        return null;
    }

    /** A call of an instance method: virtual (isPrimitive), special (isArray) or interface (isNullable). */
    public boolean isPrimitive() {
        // With all three left at false, a plain CfExpr counts as none of the call kinds.
        return false;
    }

    public boolean isArray() {
        return false;
    }

    public boolean isNullable() {
        return false;
    }

    // Visits by the instruction's kind.

    public void accept(Dispatcher2 dispatcher) {
    }

    /**
     * dispatch and process are further spellings of accept; none of them touches the dispatcher
     * unless overridden.
     */
    public void dispatch(Dispatcher2 dispatcher) {
    }

    public void process(Dispatcher2 dispatcher) {
    }

    // Ordering against another instruction of the same kind.

    public int compareSlots(CfExpr other, SlotComparator comparator, Scratch scratch) {
        // The ordering hooks answer 0 by default, so an instruction whose subclass does not
        // override the spelling in use ties with every other instruction compared through it.
        return 0;
    }

    public int resolveInterfaceMethod(CfExpr other, Config config, ExprComparator comparator) {
        return 0;
    }

    public int handle(CfExpr other, Config config, analysis.resolve.Dispatch dispatch) {
        return 0;
    }

    public int visit(CfExpr other, VisitContext context, NodeVisitor visitor) {
        return 0;
    }

    public int visit(CfExpr other, ConfigOptions options, analysis.resolve.Visitor visitor) {
        return 0;
    }

    public int matchWith(CfExpr other, ExprComparator comparator, ResolveCache cache) {
        return 0;
    }

    public int compareWith(CfExpr other, CompareContext context, Bindings bindings) {
        return 0;
    }

    // Building the register code from the class-file code.

    public void emitCheck(CodeEmitter2 emitter, Metrics metrics, Flow flow) {
    }

    public void emitOp(CodeEmitter2 emitter, Metrics metrics, Flow flow) {
    }

    public void record(CodeEmitter2 emitter, Metrics metrics, Flow flow) {
    }

    public void visitMetrics(CodeEmitter2 emitter, Metrics metrics, Flow flow) {
    }

    public void emit(CodeEmitter2 emitter, Metrics metrics, Flow flow) {
    }

    public void emitOperands(CodeEmitter2 emitter, Metrics metrics, Flow flow) {
    }

    /**
     * This overload takes an OperandStack in place of Metrics, so a caller holding a stack reaches
     * a different hook from emitOperands(CodeEmitter2, Metrics, Flow).
     */
    public void emitOperands(CodeEmitter2 emitter, OperandStack stack, Flow flow) {
    }

    // Verification of the types on the stack and in the locals.

    public void emitArgument(CodeVisitor verifier, Key method, ClassContext context, Descriptor factory) {
    }

    public void emitBranch(CodeVisitor verifier, Key method, ClassContext context, Descriptor factory) {
    }

    public void resolveCatch(CodeVisitor verifier, Key method, ClassContext context, Descriptor factory) {
    }

    public void visitClass(CodeVisitor verifier, Key method, ClassContext context, Descriptor factory) {
    }

    public void emitInstruction(CodeVisitor verifier, Key method, ClassContext context, Descriptor factory) {
    }

    public void visit(CodeVisitor verifier, Emitter2 emitter, ClassContext context, Descriptor factory) {
    }

    public void emit(CodeVisitor verifier, Key method, ClassContext context, Descriptor factory) {
    }

    // Constraints that the instruction puts on inlining its method.

    public app.resolve.AccessResult resolve(app.resolve.MethodResolver constraints, Code code, Context2 method) {
        return null;
    }

    public app.resolve.AccessResult checkAbstract(app.resolve.MethodResolver constraints, Code code, Context2 method) {
        return null;
    }

    public app.resolve.AccessResult resultType(app.resolve.MethodResolver constraints, Code code, Context2 method) {
        return null;
    }

    public MethodResolver.AccessResult resolveAbstract(MethodResolver.Request constraints, Code code, Context2 method) {
        return null;
    }

    public BranchResult.AccessResult resultKind(BranchResult.Phase constraints, Code code, Context2 method) {
        return null;
    }

    public AccessResolution.AccessResult createCondition(AccessResolution.MethodResolver constraints, Code code, Context2 method) {
        return null;
    }

    public AccessCheck.AccessResult checkAccess(AccessCheck.MethodResolver constraints, Code code, Context2 method) {
        return null;
    }

    // The members that the instruction uses.

    public void emitCode(analysis.Emitter registry, ListIterator iterator) {
    }

    // The spellings of the instructions that build register code from their own state (array
    // loads, type checks, positions, record field values).

    public void apply(ClassContext context, Context2 method, Descriptor factory, analysis.resolve.NodeTransformer lens,
            analysis.resolve.NodeRewriter init, app.parser.ParseUnit naming, Dependency rewriter, DelegatingVisitor visitor) {
    }

    /**
     * This has the same parameter types as evaluate below; both answer 0 until a subclass
     * overrides them.
     */
    public int visit(CfExpr other, Config config, analysis.resolve.Walker walker) {
        return 0;
    }

    public boolean isSimple() {
        return false;
    }

    public void generate(CodeEmitter2 emitter, Metrics metrics, Flow flow) {
    }

    public void fail(ClassContext context, Context2 method, Descriptor factory, analysis.resolve.NodeTransformer lens,
            Dependency rewriter, app.parser.Config naming, Environment init, DelegatingVisitor visitor) {
    }

    public TypeCheck.Outcome check(TypeCheck.Scope constraints, analysis.resolve.Binding code, Context2 method) {
        return null;
    }

    public void compute(CodeEmitter2 emitter, Metrics metrics, Flow flow) {
    }

    public int compareWith(CfExpr other, NodeComparator comparator, analysis.resolve.Ordering ordering) {
        return 0;
    }

    /**
     * This accept takes a NodeTransformer, so the compiler keeps it apart from accept(Dispatcher2)
     * by the argument type.
     */
    public void accept(NodeTransformer registry) {
    }

    public void data(analysis.resolve.DataSink registry, ListIterator iterator) {
    }

    public boolean isTyped() {
        return false;
    }

    public boolean isSynthetic() {
        return false;
    }

    public int kind() {
        return 0;
    }

    /** The type the instruction names, or null. */
    public analysis.resolve.Tag getType() {
        return null;
    }

    public Emittable when() {
        return null;
    }

    public TypedValueNode asTypedValue() {
        return null;
    }

    /**
     * Answers the instruction itself unless a subclass overrides it.
     */
    public CfExpr self() {
        return this;
    }

    public void writeTo(CodeEmitter2 emitter, Metrics metrics, Flow flow) {
    }

    public BranchResult.AccessResult mode(BranchResult.MethodResolver constraints, Code code, Context2 method) {
        return null;
    }

    public void visitEmpty(CodeVisitor verifier, Key method, ClassContext context, Descriptor factory) {
    }

    public void applyTo(ClassContext context, Context2 method, Descriptor factory, analysis.resolve.NodeTransformer lens,
            NodeState init, common.BuildConfig naming, Dependency rewriter, DelegatingVisitor visitor) {
    }

    public int evaluate(CfExpr other, Config config, analysis.resolve.Walker walker) {
        return 0;
    }

    public int count() {
        return 0;
    }

    public boolean isLazy() {
        return false;
    }

    /** goto, goto_w, the switches, the returns and athrow. */
    @Override
    public boolean isTerminator() {
        // For example, an opcode of 172 lies in the 170 to 177 range and is a terminator, while
        // CheckCast's 187 is not. && binds tighter than ||, so the range test is one alternative
        // among the four.
        int opcode = getOpcode();
        return opcode == 167 || opcode == 200 || opcode >= 170 && opcode <= 177 || opcode == 191;
    }

    // What a rewriting of field instructions and calls asks (ValueResolver).

    public final boolean isJump() {
        // This is final, so a subclass can change the answer only through asJump.
        return asJump() != null;
    }

    /**
     * This is final, and true exactly when resolveTarget answers non-null.
     */
    public final boolean isInvocation() {
        return resolveTarget() != null;
    }
}
