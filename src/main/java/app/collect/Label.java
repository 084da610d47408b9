package app.collect;

/**
 * A position in a method's code (ASM's Label): jump and switch targets, try/catch bounds, line
 * numbers. In a Code's instruction list a label stands where it is placed.
 */
public class Label extends org.objectweb.asm.Label implements Operation {
}
