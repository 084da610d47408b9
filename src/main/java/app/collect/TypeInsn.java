/*
 * Models a typed return instruction whose opcode comes from its category, and writes it as a
 * single instruction with no operands.
 */
package app.collect;

import analysis.resolve.ClassContext;
import analysis.resolve.Context2;
import analysis.resolve.Descriptor;
import analysis.resolve.NodeTransformer;
import app.parser.Config;

/**
 * The return of a value of a category: ireturn (172), lreturn, freturn, dreturn or areturn (176).
 */
public final class TypeInsn extends CfExpr {
    public final Category category;

    public TypeInsn(Category category) {
        this.category = category;
    }

    @Override
    public final int getOpcode() {
        // The switch map turns the category's ordinal into a case number. The cases give areturn
        // 176, ireturn 172, freturn 174, lreturn 173 and dreturn 175, and any other case fails
        // validation.
        switch (KindSwitchMaps.$SwitchMap$app$collect$Kind[category.ordinal()]) {
            case 1: return 176;
            case 2: return 172;
            case 3: return 174;
            case 4: return 173;
            case 5: return 175;
            default: throw new ValidationException("Unexpected type " + category);
        }
    }

    @Override
    public final void emitInsn(ClassContext context, Context2 method, Descriptor factory, NodeTransformer lens,
            CodeTransformer init, Config naming, Dependency rewriter, DelegatingVisitor visitor) {
        visitor.visitInsn(getOpcode());
    }
}
