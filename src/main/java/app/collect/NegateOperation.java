/*
 * Represents negation of a value of one operand type, choosing the negation opcode from that type
 * and supplying it to the emitters and visitors that walk these expressions. The opcode is
 * recomputed on each request rather than stored, so an unsupported type only fails when
 * emitInstruction or opcode is called.
 */
package app.collect;

import analysis.resolve.ClassContext;
import analysis.resolve.Code;
import analysis.resolve.Context2;
import analysis.resolve.Descriptor;
import analysis.resolve.ElementRef;
import analysis.resolve.ExprComparator;
import analysis.resolve.Key;
import analysis.resolve.Visitor;
import app.parser.Config;
import app.resolve.AccessResult;
import app.resolve.MethodResolver;

public final class NegateOperation extends CfExpr {
    public final CfType operand;

    // ineg, lneg, fneg and dneg opcodes
    public final int computeOpcode() {
        // Four mapped type cases share the int form 116; any case outside 1 to 7 throws a
        // ValidationException naming the operand.
        switch(CfTypeSwitchMap.SWITCH_MAP[this.operand.ordinal()]) {
            case 1:
            case 2:
            case 3:
            case 4:
                return 116;
            case 5:
                return 117;
            case 6:
                return 118;
            case 7:
                return 119;
            default:
                throw new ValidationException(StringBuf.newBuilder("Invalid type for CfNeg ").append(this.operand).toString());
        }
    }

    @Override
    public final void accept(Dispatcher2 dispatcher) {
        dispatcher.visitNegation(this);
    }

    @Override
    public final void emitOperands(CodeEmitter2 emitter, Metrics metrics, Flow flow) {
        // The entry is emitted with the current stack height and the size of the operand's
        // category.
        int height = metrics.getStack().height;
        CfType operand = this.operand;
        emitter.emitEntry(operand, metrics.getCategoryInfo(Category.of(operand)).size, height);
    }

    @Override
    public final AccessResult resultType(MethodResolver resolver, Code code, Context2 context) {
        // No access result is produced for a negation.
        return AccessResult.UNSUPPORTED;
    }

    @Override
    public final void emit(CodeVisitor visitor, Key key, ClassContext classContext, Descriptor descriptor) {
        // The accessor is built from the operand's tag as resolved against the given descriptor.
        Accessor accessor = Accessor.ofValue(this.operand.tagFor(descriptor));
        visitor.visitAccessor(accessor).apply(accessor);
    }

    @Override
    public final int visit(CfExpr other, ConfigOptions options, Visitor visitor) {
        // Only the two expressions' kinds are compared; once that returns, the result is always 0.
        ExprComparator.compareKinds(this, other);
        return 0;
    }

    @Override
    public final void emitInstruction(ClassContext classContext, Context2 context, Descriptor descriptor, ElementRef element, NodeTransformer transformer, Config config, Dependency dependency, DelegatingVisitor visitor) {
        // Same opcode as opcode() returns, so both throw for an unsupported operand type.
        visitor.visitInsn(this.computeOpcode());
    }

    @Override
    public final int opcode() {
        return this.computeOpcode();
    }

    public NegateOperation(CfType operand) {
        this.operand = operand;
    }
}
