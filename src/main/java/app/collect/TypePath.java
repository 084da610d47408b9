/*
 * Wraps an ASM TypePath parsed once from its text form; toString gives that text back through ASM.
 */
package app.collect;

/**
 * The path to the annotated part of a type in a type annotation, in ASM's TypePath text form
 * (for example "[" for an array's element type).
 */
public final class TypePath {
    public final org.objectweb.asm.TypePath path;

    public TypePath(String text) {
        this.path = org.objectweb.asm.TypePath.fromString(text);
    }

    @Override
    public String toString() {
        return path.toString();
    }
}
