/*
 * Models the events that make up a method's debug information and how each is encoded, hashed,
 * compared and walked. Each concrete event overrides typeOrder and both forms of writeTo; the base
 * opcode, emit and emitTo forward into those. Opcodes never overlap between kinds (0, 3 to 4, 9,
 * and 10 and up), so ordering by opcode first keeps different kinds apart and compareWith may cast
 * its argument to its own class. Events that name strings or types report them through traverse,
 * and an event whose isReady is false must be folded away before writing.
 */
package analysis.resolve;

import java.util.ArrayList;
import java.util.List;

import app.collect.ByteSink;
import app.collect.ChainNode;
import app.collect.Config;
import app.collect.ConstWriter;
import app.collect.Encoder;
import app.collect.ItemCollector;
import app.collect.Origin;
import app.collect.Resolvable;
import app.collect.Writer2;

/**
 * An event of a method's debug information. Reading the events in order moves the address and
 * the line forward and starts, ends and restarts local variables. Several members come under two
 * names (opcode and typeOrder, emit and writeTo, writeTo and emitTo for hashing): an event
 * implements one of the two, and the other leads to it.
 */
public abstract class Element2 implements Resolvable {
    public static final boolean assertionsOff = true;

    public abstract void accept(Visitor visitor);

    /** Orders this event against another of the same kind. */
    public abstract int compareWith(Element2 other, Config config);

    /** The event's opcode in the encoding. */
    public int opcode() {
        return typeOrder();
    }

    public int typeOrder() {
        return opcode();
    }

    /** Writes the event's opcode and operands. */
    public void writeTo(ByteSink sink, NodeTransformer transformer) {
        emit(sink, transformer);
    }

    public void emit(Encoder encoder, NodeTransformer transformer) {
        writeTo((ByteSink) encoder, transformer);
    }

    /** Hands the values that identify the event to the writer. */
    public void writeTo(ConstWriter writer) {
        emitTo(writer);
    }

    public void emitTo(ConstWriter writer) {
        writeTo(writer);
    }

    public boolean isRestart() {
        return false;
    }

    /** Whether the event can be written as it stands. */
    public boolean isReady() {
        return true;
    }

    /** Hands the names and types the event refers to to the collector; most refer to none. */
    public void traverse(ItemCollector collector, NodeTransformer transformer) {
    }

    public boolean isEnd() {
        return false;
    }

    /** Events are ordered by opcode first, then by compareWith. */
    @Override
    public Writer2 writer() {
        return spec -> spec.comparingInt(Element2::opcode);
    }

    @Override
    public boolean equals(Object other) {
        // Requires the exact same class before casting, so compareWith never sees an event of
        // another kind; Config.DEFAULT fixes how the parts are compared.
        return other != null && other.getClass() == getClass()
                && compareWith((Element2) other, Config.DEFAULT) == 0;
    }

    @Override
    public int hashCode() {
        // Equal events share a class and so an opcode, which keeps this consistent with equals;
        // subclasses may refine it.
        return opcode();
    }

    /** START_LOCAL (3), or START_LOCAL_EXTENDED (4) with a signature: a local comes to life. */
    public static final class This extends Element2 {
        public final int localIndex;
        /** The local's name. */
        public final ColumnRef type;
        /**
         * The local's type, passed through the transformer's canonicalize before it is written or
         * collected.
         */
        public final Tag desc;
        /** The local's generic signature, or null. */
        public final ColumnRef alias;

        public This(int localIndex, ColumnRef name, Tag type, ColumnRef signature) {
            this.localIndex = localIndex;
            this.type = name;
            this.desc = type;
            this.alias = signature;
        }

        @Override
        public void accept(Visitor visitor) {
            visitor.visitThis(this);
        }

        @Override
        public int typeOrder() {
            // The signature selects the extended form: with alias set the event is
            // START_LOCAL_EXTENDED and writes one more reference.
            return alias == null ? 3 : 4;
        }

        @Override
        public void writeTo(ByteSink sink, NodeTransformer transformer) {
            sink.writeOp(typeOrder());
            sink.writeIndex(localIndex);
            sink.writeRef(type);
            // The type is canonicalized against the current context both here and in traverse, so
            // the item collected and the item written agree.
            sink.writeType(transformer.canonicalize(NodeTransformer.current(), desc));
            if (alias != null) {
                sink.writeRef(alias);
            }
        }

        @Override
        public void writeTo(ConstWriter writer) {
            // Only the register is handed over, so two starts of the same register with different
            // names hash alike and are told apart by compareWith.
            writer.writeInt(localIndex);
        }

        @Override
        public void traverse(ItemCollector collector, NodeTransformer transformer) {
            collector.visitColumn(type);
            collector.visit(transformer.canonicalize(NodeTransformer.current(), desc));
            if (alias != null) {
                collector.visitColumn(alias);
            }
        }

        @Override
        public int compareWith(Element2 other, Config config) {
            This that = (This) other;
            // Orders by register, then name, type and signature; register 1 sorts before register
            // 2 whatever their names.
            int result = config.compare(localIndex, that.localIndex);
            if (result == 0) {
                result = config.compareValues(type, that.type);
            }
            if (result == 0) {
                result = config.compareValues(desc, that.desc);
            }
            return result != 0 ? result : config.compareValues(alias, that.alias);
        }

        @Override
        public int hashCode() {
            // Example: register 2 with a signature gives 2 * 7 + 4 = 18; without one, 17.
            return localIndex * 7 + typeOrder();
        }

        @Override
        public String toString() {
            return "START_LOCAL " + localIndex + " " + type + ":" + desc + (alias == null ? "" : " " + alias);
        }
    }

    /**
     * A special opcode (0x0a and up): moves the address and the line at once and makes an entry.
     */
    public static final class TerminalInsn extends Element2 {
        public final int addressDelta;
        public final int lineDelta;

        /** The line delta lies in -4..10; both deltas must fit one special opcode. */
        public TerminalInsn(int addressDelta, int lineDelta) {
            // Example: address +2 and line +1 give 10 + 1 + 4 + 30 = 45. The largest address delta
            // that fits is 15 at line +10 (249) and 16 at line -4 (250); higher values exceed 0xff
            // and throw.
            if (lineDelta < -4 || lineDelta > 10 || addressDelta < 0 || 0x0a + lineDelta + 4 + 15 * addressDelta > 0xff) {
                throw new IllegalArgumentException("No special opcode for " + addressDelta + ", " + lineDelta);
            }
            this.addressDelta = addressDelta;
            this.lineDelta = lineDelta;
        }

        @Override
        public void accept(Visitor visitor) {
            visitor.visitPackage(this);
        }

        @Override
        public int typeOrder() {
            // The + 4 shifts the line delta from -4..10 to 0..14, so each address step of 15
            // leaves room for all fifteen line values and every pair gets a distinct code.
            return 0x0a + lineDelta + 4 + 15 * addressDelta;
        }

        @Override
        public void writeTo(ByteSink sink, NodeTransformer transformer) {
            sink.writeOp(typeOrder());
        }

        @Override
        public void writeTo(ConstWriter writer) {
            // The single opcode encodes both deltas, so it alone identifies the event.
            writer.writeInt(typeOrder());
        }

        @Override
        public int compareWith(Element2 other, Config config) {
            // Comparing the opcode orders by address delta first, then line delta, since the
            // address is multiplied by 15.
            return config.compare(typeOrder(), other.typeOrder());
        }

        @Override
        public String toString() {
            // A negative delta already carries its minus sign, so only non-negative ones get a
            // plus.
            return "DEFAULT address +" + addressDelta + " line " + (lineDelta < 0 ? "" : "+") + lineDelta;
        }
    }

    /** SET_FILE (9): the code that follows comes from another source file. */
    public static final class UnaryInsn extends Element2 {
        public final ColumnRef file;

        public UnaryInsn(ColumnRef file) {
            this.file = file;
        }

        @Override
        public void accept(Visitor visitor) {
            visitor.visitSwitch(this);
        }

        @Override
        public int typeOrder() {
            return 9;
        }

        @Override
        public void writeTo(ByteSink sink, NodeTransformer transformer) {
            sink.writeOp(9);
            sink.writeRef(file);
        }

        @Override
        public void writeTo(ConstWriter writer) {
            // A null file contributes 0 instead of a hash; traverse likewise skips a null file.
            writer.writeInt(file == null ? 0 : file.hashCode());
        }

        @Override
        public void traverse(ItemCollector collector, NodeTransformer transformer) {
            if (file != null) {
                collector.visitColumn(file);
            }
        }

        @Override
        public int compareWith(Element2 other, Config config) {
            return config.compareValues(file, ((UnaryInsn) other).file);
        }

        @Override
        public String toString() {
            return "SET_FILE " + file;
        }
    }

    /**
     * A position frame: the code that follows came from another method, inlined at the caller
     * position, or is an outline with its callee and positions. It has no encoding of its own;
     * the positions are folded into the line table before the events are written, so it writes
     * nothing.
     */
    public static final class BranchInsn extends Element2 {
        public final Key method;
        public final ChainNode caller;
        public final boolean outline;
        public final Key outlineCallee;
        public final Origin outlinePositions;

        public BranchInsn(Key method, ChainNode caller, boolean outline, Key outlineCallee,
                Origin outlinePositions) {
            this.method = method;
            this.caller = caller;
            this.outline = outline;
            this.outlineCallee = outlineCallee;
            this.outlinePositions = outlinePositions;
        }

        @Override
        public void accept(Visitor visitor) {
            visitor.visitPublic(this);
        }

        @Override
        public int typeOrder() {
            // 0 places frames before every encoded event when events are ordered by opcode.
            return 0;
        }

        /**
         * Writes nothing, not even an opcode, so a frame left among the events leaves no trace in
         * the output.
         */
        @Override
        public void writeTo(ByteSink sink, NodeTransformer transformer) {
        }

        /** Its positions must be folded into the line table first. */
        @Override
        public boolean isReady() {
            return false;
        }

        @Override
        public void writeTo(ConstWriter writer) {
            // Only the method goes to the hash; caller, outline and positions are left to
            // compareWith.
            writer.writeInt(method.hashCode());
        }

        @Override
        public int compareWith(Element2 other, Config config) {
            BranchInsn that = (BranchInsn) other;
            int result = config.compare(method, that.method);
            if (result == 0) {
                result = config.compareValues(caller, that.caller);
            }
            if (result == 0) {
                result = Boolean.compare(outline, that.outline);
            }
            if (result == 0) {
                result = config.compareValues(outlineCallee, that.outlineCallee);
            }
            // The positions are compared as flat lists of alternating offset and position, so two
            // frames whose outlines map the same offsets to the same positions compare equal on
            // this part.
            return result != 0 ? result : config.compareValues(positions(outlinePositions), positions(that.outlinePositions));
        }

        /** The offsets and positions, in offset order, as compareValues compares lists part by part. */
        private static List<Object> positions(Origin origin) {
            List<Object> parts = new ArrayList<>();
            // A null origin gives an empty list rather than null, so frames without outline
            // positions can still be compared.
            if (origin != null) {
                origin.addListener((offset, position) -> {
                    parts.add(offset);
                    parts.add(position);
                });
            }
            return parts;
        }

        @Override
        public String toString() {
            return "POSITION_FRAME " + method + (caller == null ? "" : " at " + caller);
        }
    }
}
