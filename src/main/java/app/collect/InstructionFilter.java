package app.collect;

/** A test of an instruction in a method of the program (SwitchReturnFilter). */
public interface InstructionFilter {
}
