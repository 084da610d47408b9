/*
 * Checks that AnsiCodeMapper turns an instruction's level into an ANSI SGR code: 20000 gives blue,
 * 30000 red, 40000 bold red and 10000 the default colour.
 */
package app.ansi;

import static org.junit.Assert.assertEquals;

import instruction.Instruction;
import instruction.Opcode;
import org.junit.Test;

public class AnsiCodeMapperTest {

    /**
     * Instruction is built as a lambda whose single method returns an Opcode holding the given
     * level.
     */
    static Instruction at(int level) {
        return () -> new Opcode(level);
    }

    @Test
    public void levelsMapToColours() {
        AnsiCodeMapper mapper = new AnsiCodeMapper();
        assertEquals("34", mapper.toCode(at(20000)));
        assertEquals("31", mapper.toCode(at(30000)));
        assertEquals("1;31", mapper.toCode(at(40000)));
        assertEquals("39", mapper.toCode(at(10000)));
    }
}
