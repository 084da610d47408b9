/*
 * Supplies a KeywordVisitor in which every overridden visit method has an empty body. A traversal
 * handed this visitor gets callbacks that do nothing and ignore all their arguments. The class
 * declares no fields, which lets one static instance be shared rather than creating new ones.
 */
package app.collect;

import java.util.Set;

import analysis.resolve.Tag;

public final class NoOpVisitor4 
extends KeywordVisitor {

    /**
     * Created eagerly during class initialisation; getInstance returns this same object on each
     * call.
     */
    public static final NoOpVisitor4 INSTANCE = new NoOpVisitor4();

    public static NoOpVisitor4 getInstance() {
        return INSTANCE;
    }

    @Override
    public final void visitOperand(Operand t) {
    }

    @Override
    public final void visitTryRange(int t, int t2) {
    }

    @Override
    public final void visitClass() {
    }

    @Override
    public final void visitConst() {
    }

    @Override
    public final void visitContinue(int eid, int target) {
    }

    @Override
    public final void visitData() {
    }

    @Override
    public final void visitDo() {
    }

    @Override
    public final void visitFinal(int field, int thisObj) {
    }

    @Override
    public final void visitFinally() {
    }

    @Override
    public final void visitFun() {
    }

    @Override
    public final void visitIf() {
    }

    @Override
    public final void visitImplements() {
    }

    @Override
    public final void visitImport() {
    }

    @Override
    public final void visitInstanceof(Tag type) {
    }

    @Override
    public final void visitNative() {
    }

    @Override
    public final void visitNew(Ref kind, Ref iter) {
    }

    @Override
    public final void visitPackage() {
    }

    @Override
    public final void visitPrivate() {
    }

    @Override
    public final void visitPublic() {
    }

    @Override
    public final void visitReturn() {
    }

    @Override
    public final void visitStatic(int left, int t2) {
    }

    @Override
    public final void visitStrictfp(int left, int t2) {
    }

    /**
     * The selector and the location set are left unread, so a null for either causes no failure
     * here.
     */
    @Override
    public final void visitSwitch(Selector target, Set location) {
    }

    @Override
    public final void visitSynchronized() {
    }

    @Override
    public final void visitThis(AbstractInstruction structure) {
    }

    @Override
    public final void visitTransient() {
    }

    @Override
    public final void visitWhen() {
    }

    @Override
    public final void visitCanonical() {
    }

    @Override
    public final void visitToMap() {
    }

    @Override
    public final void visitCheckAll() {
    }

    @Override
    public final void visitGroupEntry() {
    }

    @Override
    public final void visitNewPlaceholder() {
    }
}
