package bytecode.decode;

/**
 * A dex instruction as ArithmeticRules builds it (Instruction implements it).
 */
public interface DecodedInsn extends Insn {
}
