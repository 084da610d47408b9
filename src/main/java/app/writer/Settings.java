package app.writer;

/**
 * A position in a method's code that jumps, switches and try/catch blocks refer to (ASM's Label);
 * flow.Label adds a name to it.
 */
public class Settings extends org.objectweb.asm.Label {
}
