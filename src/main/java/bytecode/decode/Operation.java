package bytecode.decode;

/**
 * A dex instruction as NumericOps builds it (Instruction implements it).
 */
public interface Operation extends Insn {
}
