/*
 * Declares one callback for each of ten node kinds, several of them nested Element2 types, so an
 * implementation can handle each kind separately.
 */
package analysis.resolve;

public
interface Visitor {
    void visitInstance ( Instance binding );
    void visitBlock ( Block store );
    void visitLoop ( LocalEndInsn loop );
    void visitFinally ( Finally node );
    void visitJump ( Jump transition );
    void visitNew ( NewNode node );
    void visitThis ( Element2.This element );
    void visitPackage ( Element2.TerminalInsn element );
    void visitSwitch ( Element2.UnaryInsn node );
    void visitPublic ( Element2.BranchInsn node );
}
