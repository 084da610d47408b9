package bytecode.decode;

/**
 * A dex instruction as AndNode builds it (Instruction implements it).
 */
public interface Insn {
}
