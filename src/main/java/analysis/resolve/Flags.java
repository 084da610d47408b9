/*
 * Builds access flags from raw class-file bits, adding the constructor bit when asked or, in
 * modifiersOf, when the method name is <init> or <clinit>.
 */
package analysis.resolve;

/** Access flags from their class-file encoding; constructors and class initializers carry AccessFlags.CONSTRUCTOR. */
public final class Flags {
    private Flags() {
    }

    public static AccessFlags of(int access, boolean constructor) {
        return AccessFlags.of(constructor ? access | AccessFlags.CONSTRUCTOR : access);
    }

    public static Modifiers modifiersOf(int access, String name) {
        return new Modifiers(of(access, name.equals("<init>") || name.equals("<clinit>")));
    }
}
