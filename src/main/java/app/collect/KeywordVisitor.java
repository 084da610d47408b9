/*
 * Declares one abstract callback per construct, with no default bodies, so every subclass must
 * implement all of them even when it ignores most; adding a callback forces every subclass to
 * change. Most callbacks take no arguments and only signal the construct. Others pass ints,
 * references, a Tag, a Selector with a Set, or an AbstractInstruction describing it.
 */
package app.collect;

import java.util.Set;

import analysis.resolve.Tag;

/**
 * Is told of each construct of code as it is read: keywords, operands, try ranges, switches.
 */
public abstract class KeywordVisitor {
    public abstract void visitOperand(Operand t);

    public abstract void visitTryRange(int t, int t2);

    public abstract void visitClass();

    public abstract void visitConst();

    public abstract void visitContinue(int eid, int target);

    public abstract void visitData();

    public abstract void visitDo();

    public abstract void visitFinal(int field, int thisObj);

    public abstract void visitFinally();

    public abstract void visitFun();

    public abstract void visitIf();

    public abstract void visitImplements();

    public abstract void visitImport();

    public abstract void visitInstanceof(Tag type);

    public abstract void visitNative();

    public abstract void visitNew(Ref kind, Ref iter);

    public abstract void visitPackage();

    public abstract void visitPrivate();

    public abstract void visitPublic();

    public abstract void visitReturn();

    public abstract void visitStatic(int left, int t2);

    public abstract void visitStrictfp(int left, int t2);

    public abstract void visitSwitch(Selector target, Set location);

    public abstract void visitSynchronized();

    public abstract void visitThis(AbstractInstruction structure);

    public abstract void visitTransient();

    public abstract void visitWhen();

    public abstract void visitCanonical();

    public abstract void visitToMap();

    public abstract void visitCheckAll();

    public abstract void visitGroupEntry();

    public abstract void visitNewPlaceholder();
}
