/*
 * Fixes the ASM API level at ASM9 and otherwise uses BasicVerifier unchanged, so an analyzer built
 * on it checks operand kinds.
 */
package app.collect;

import org.objectweb.asm.Opcodes;
import org.objectweb.asm.tree.analysis.BasicVerifier;

/**
 * The values of the data-flow check: ASM's basic verifier, which tells ints, floats, longs,
 * doubles, references and return addresses apart and refuses an instruction that takes the
 * wrong kind.
 */
public class SimpleInterpreter extends BasicVerifier {
    public SimpleInterpreter() {
        super(Opcodes.ASM9);
    }
}
