/*
 * Represents a shift or a bitwise and, or or xor on two integral operands of one type, and turns
 * it into output in several forms. The operation's ordinal picks the case everywhere: 0 to 2 are
 * the shifts, 3 to 5 the bitwise operations, and any other ordinal raises ValidationException.
 * branchOpcode maps the pair of operation and type to a JVM opcode, which opcode returns and
 * emitInsn emits. emitOp hands the same choice to a CodeEmitter2 method, along with stack and
 * category values taken from Metrics.
 */
package app.collect;

import analysis.resolve.ClassContext;
import analysis.resolve.Code;
import analysis.resolve.Context2;
import analysis.resolve.Descriptor;
import analysis.resolve.Key;
import analysis.resolve.NodeTransformer;
import analysis.resolve.NodeVisitor;
import app.parser.Config;

public final class CfLogicalBinop extends CfExpr {
    /**
     * Fixed to true by the static initializer; while it is true, the constructor's argument checks
     * do not run.
     */
    private static final boolean assertionsOff;
    public final LogicalOp operation;
    public final CfType operandType;

    @Override
    public final void accept(Dispatcher2 dispatcher2) {
        dispatcher2.visitLogicalBinop(this);
    }

    @Override
    public final void emitOp(CodeEmitter2 codeEmitter2, Metrics metrics, Flow flow) {
        // Both stack values and the category value are read from metrics before the switch, and
        // every emit call receives them in the order category, second stack value, first stack
        // value.
        int stackValue1 = metrics.stackInfo().value;
        int stackValue2 = metrics.stackInfo().value;
        int categoryValue = metrics.categoryInfo(Category.categoryOf(this.operandType)).value;
        switch (this.operation.ordinal()) {
            case 0: {
                codeEmitter2.emitShiftLeft(this.operandType, categoryValue, stackValue2, stackValue1);
                break;
            }
            case 1: {
                codeEmitter2.emitShiftRight(this.operandType, categoryValue, stackValue2, stackValue1);
                break;
            }
            case 2: {
                codeEmitter2.emitUnsignedShiftRight(this.operandType, categoryValue, stackValue2, stackValue1);
                break;
            }
            case 3: {
                codeEmitter2.emitAnd(this.operandType, categoryValue, stackValue2, stackValue1);
                break;
            }
            case 4: {
                codeEmitter2.emitOr(this.operandType, categoryValue, stackValue2, stackValue1);
                break;
            }
            case 5: {
                codeEmitter2.emitXor(this.operandType, categoryValue, stackValue2, stackValue1);
                break;
            }
            default: {
                throw new ValidationException(StringBuf.newBuilder("CfLogicalBinop has unknown opcode ")
                    .append(this.operation)
                    .toString());
            }
        }
    }

    @Override
    public final int opcode() {
        return this.branchOpcode();
    }

    @Override
    public final void emitBranch(CodeVisitor codeVisitor,
                                 Key key,
                                 ClassContext classContext,
                                 Descriptor descriptor) {
        // The first operand's accessor comes from the operand type as loaded through the
        // descriptor, and it is also attached to the branch result.
        Accessor accessor = Accessor.ofValue(this.operandType.loadValue(descriptor));
        int ordinal = this.operation.ordinal();
        // shifts take an int shift amount, the other operations two operands of the same type
        codeVisitor.visitBranch(accessor,
                                ordinal != 3 && ordinal != 4 && ordinal != 5 ? Accessor.ofValue(descriptor.intType) : accessor)
            .attach(accessor);
    }

    // JVM opcode of the operation, the long form for wide operand types
    public final int branchOpcode() {
        // Each operation has a narrow and a wide opcode that differ by one; for example ordinal 3
        // gives 126, or 127 when the operand type is wide.
        switch (this.operation.ordinal()) {
            case 0: {
                int insn = this.operandType.isWide() ? 121 : 120;
                return insn;
            }
            case 1: {
                int insn = this.operandType.isWide() ? 123 : 122;
                return insn;
            }
            case 2: {
                int insn = this.operandType.isWide() ? 125 : 124;
                return insn;
            }
            case 3: {
                int insn = this.operandType.isWide() ? 127 : 126;
                return insn;
            }
            case 4: {
                int insn = this.operandType.isWide() ? 129 : 128;
                return insn;
            }
            case 5: {
                int insn = this.operandType.isWide() ? 131 : 130;
                return insn;
            }
        }
        // Reached only when the ordinal is outside 0 to 5.
        throw new ValidationException(StringBuf.newBuilder("CfLogicalBinop has unknown opcode ")
            .append(this.operation)
            .toString());
    }

    @Override
    public final BranchResult.AccessResult resultKind(BranchResult.Phase phase,
                                                      Code code,
                                                      Context2 context2) {
        // Reports SUCCESS whatever the phase, code or context.
        return BranchResult.AccessResult.SUCCESS;
    }

    @Override
    public final int visit(CfExpr cfExpr, VisitContext visitContext, NodeVisitor nodeVisitor) {
        // Returns 0 after handing this node and the given expression to NodeVisitor.visitExpr.
        NodeVisitor.visitExpr(this, cfExpr);
        return 0;
    }

    @Override
    public final void emitInsn(ClassContext classContext,
                               Context2 context2,
                               Descriptor descriptor,
                               NodeTransformer nodeTransformer,
                               CodeTransformer codeTransformer,
                               Config config,
                               Dependency dependency,
                               DelegatingVisitor delegatingVisitor) {
        // Emits only the opcode chosen by branchOpcode, with no operand.
        delegatingVisitor.visitInsn(this.branchOpcode());
    }

    /**
     * Requires a non-null operation and type, and a type other than FLOAT or DOUBLE, since these
     * operations apply only to integral values; the checks run only when assertionsOff is false.
     */
    public CfLogicalBinop(LogicalOp logicalOp, CfType cfType) {
        if (!assertionsOff && logicalOp == null) {
            throw new AssertionError();
        }
        if (!assertionsOff && cfType == null) {
            throw new AssertionError();
        }
        if (!assertionsOff && (cfType == CfType.FLOAT || cfType == CfType.DOUBLE)) {
            throw new AssertionError();
        }
        this.operation = logicalOp;
        this.operandType = cfType;
    }

    static {
        assertionsOff = true;
    }
}
