/*
 * Stores one immutable debug-information entry in public final fields. The address and the line
 * are kept in the fields named localCount and stackCount, which getAddress and getLine return.
 * mapNode turns the entry into a labeled position chain node. The node's parent is whatever the
 * caller's function makes of event.
 */
package app.collect;

import java.util.Map;

import analysis.resolve.ColumnRef;
import analysis.resolve.Key;

/**
 * One entry of a method's debug information: from this address on, the code is at this line of
 * this file and these locals (register to variable) are live. terminal marks an entry that a
 * line event made; newSeen and finallySeen mark the end of the prologue and the start of the
 * epilogue. face is the method the code came from, event the position it was inlined at (or
 * null), synced marks an outline, with extraFace its callee and factories its positions.
 */
public final class FrameState {
    public final boolean terminal;
    public final int localCount;
    public final int stackCount;
    public final ColumnRef returnType;
    public final boolean newSeen;
    public final boolean finallySeen;
    public final PackedMap bindings;
    public final Key face;
    public final ChainNode event;
    public final boolean synced;
    public final Key extraFace;
    public final Origin factories;

    public FrameState(boolean terminal, int localCount, int stackCount, ColumnRef returnType, boolean newSeen,
            boolean finallySeen, PackedMap bindings, Key face, ChainNode event, boolean synced, Key extraFace,
            Origin factories) {
        this.terminal = terminal;
        this.localCount = localCount;
        this.stackCount = stackCount;
        this.returnType = returnType;
        this.newSeen = newSeen;
        this.finallySeen = finallySeen;
        this.bindings = bindings;
        this.face = face;
        this.event = event;
        this.synced = synced;
        this.extraFace = extraFace;
        this.factories = factories;
    }

    /** The address the entry starts at. */
    public int getAddress() {
        return localCount;
    }

    public int getLine() {
        return stackCount;
    }

    /** The live locals by register. */
    @SuppressWarnings("unchecked")
    public Map<Integer, SlotKey> getLocals() {
        // Returns the stored bindings object itself, not a copy; the suppression covers the
        // unchecked conversion of its raw map type.
        return bindings;
    }

    @Override
    public String toString() {
        StringBuilder text = new StringBuilder().append(localCount).append(" line ").append(stackCount);
        if (returnType != null) {
            text.append(" in ").append(returnType);
        }
        return text.append(' ').append(bindings).toString();
    }

    /** The position of the entry: its line in its method, called from what the function makes of the entry's caller. */
    public ChainNode mapNode(java.util.function.Function<ChainNode, ChainNode> caller) {
        // The line becomes the key, returnType the label and face the symbol. event may be null,
        // and the parent is then whatever the caller's function returns for null.
        return ChainNode.Labeled.newBuilder().setKey(stackCount).setLabel(returnType).setSymbol(face)
                .setParent(caller.apply(event)).build();
    }
}
