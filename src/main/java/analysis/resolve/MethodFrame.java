/*
 * Tracks the current position while debug events are replayed. Each visit method applies one event
 * to this state, so events must be fed in their stored order. Address and line add up deltas, the
 * file is replaced, and a position event replaces the method, caller and outline fields together.
 */
package analysis.resolve;

import app.collect.ChainNode;
import app.collect.Origin;

/**
 * Where the reading of a method's debug events stands: address, line, source file, and the
 * method the code came from, with the position it was inlined at and, for an outline, its callee
 * and positions. It starts at address 0 on the start line in the method itself.
 */
public final class MethodFrame {
    private int address;
    private int line;
    /**
     * Stays null until a file event arrives. caller and outlineCallee also start null, and outline
     * starts false.
     */
    private ColumnRef file;
    private Key method;
    private ChainNode caller;
    private boolean outline;
    private Key outlineCallee;
    private Origin outlinePositions;

    public MethodFrame(int startLine, Key method) {
        this.line = startLine;
        this.method = method;
    }

    /**
     * localCount returns the address and stackCount returns the line; returnType returns the file.
     */
    public int localCount() {
        return address;
    }

    public int stackCount() {
        return line;
    }

    public ColumnRef returnType() {
        return file;
    }

    public Key face() {
        return method;
    }

    public ChainNode event() {
        return caller;
    }

    public boolean synced() {
        return outline;
    }

    public Key extraFace() {
        return outlineCallee;
    }

    public Origin factories() {
        return outlinePositions;
    }

    public void visitBlock(Block advance) {
        // Address and line are running totals: each event adds its delta to the current value.
        address += advance.delta;
    }

    public void visitJump(Jump advance) {
        line += advance.delta;
    }

    public void visitSwitch(Element2.UnaryInsn setFile) {
        file = setFile.file;
    }

    public void visitPackage(Element2.TerminalInsn special) {
        address += special.addressDelta;
        line += special.lineDelta;
    }

    public void visitPublic(Element2.BranchInsn frame) {
        // All five fields are replaced together, so an event with outline false also sets the
        // outline callee and positions to whatever it carries.
        method = frame.method;
        caller = frame.caller;
        outline = frame.outline;
        outlineCallee = frame.outlineCallee;
        outlinePositions = frame.outlinePositions;
    }
}
