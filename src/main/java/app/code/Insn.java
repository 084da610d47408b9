/*
 * Base of register-form instructions: an opcode, a source position, an optional result register
 * and source registers. Subclasses supply visiting, retyping, re-registering and their extra
 * types. Equality and text form are built from those four parts plus describe.
 */
package app.code;

import java.util.Arrays;
import java.util.Objects;

import app.types.Type;
import app.types.TypeList;

/** An instruction of the register-spec form: an opcode on source registers, with an optional result. */
public abstract class Insn {
    public final Opcode opcode;
    public final RegSpec position;
    public final LocalItem result;
    public final Frame sources;

    /** Takes instructions in order. */
    public interface Writer {
        void write(Insn insn);
    }

    /** Receives an instruction as its own kind. */
    public interface Visitor {
        void visitJump(Jump insn);
    }

    public Insn(Opcode opcode, RegSpec position, LocalItem result, Frame sources) {
        // Opcode, position and sources must be present; result may be null, meaning the
        // instruction produces no value.
        this.opcode = Objects.requireNonNull(opcode, "opcode == null");
        this.position = Objects.requireNonNull(position, "position == null");
        this.result = result;
        this.sources = Objects.requireNonNull(sources, "sources == null");
    }

    public final Opcode getOpcode() {
        return opcode;
    }

    public final RegSpec getRegSpec() {
        return position;
    }

    public final LocalItem getResult() {
        return result;
    }

    public final Frame getSources() {
        return sources;
    }

    public abstract void accept(Visitor visitor);

    /** The same instruction on other registers. */
    public abstract Insn withNewRegisters(LocalItem result, Frame sources);

    public abstract Insn withType(Type type);

    /** The types the instruction names besides its registers'. */
    public abstract TypeList getTypes();

    /** What the instruction holds besides its registers, as text; null when nothing. */
    public String describe() {
        return null;
    }

    public void writeTo(Writer out) {
        out.write(this);
    }

    /** The same kind, opcode, position, result and sources. */
    public boolean equalsInsn(Insn other) {
        // Opcodes are compared by identity, so the same operation must be one shared Opcode
        // instance; sources are compared entry by entry.
        return other != null && other.getClass() == getClass() && other.opcode == opcode
                && other.position.equals(position) && Objects.equals(other.result, result)
                && Arrays.equals(other.sources.entries, sources.entries);
    }

    @Override
    public String toString() {
        String text = describe();
        // Gives text such as "A.java@4:10: op r <- [s1, s2]", with describe's text after the
        // opcode and the result part left out when there is none.
        return position + ": " + opcode + (text != null ? " " + text : "") + " " + (result != null ? result + " <- " : "")
                + Arrays.toString(sources.entries);
    }
}
