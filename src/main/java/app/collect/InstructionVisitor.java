package app.collect;

/** A visitor of the IR's instructions by their kind, which the instructions hand themselves to. */
public interface InstructionVisitor {
}
