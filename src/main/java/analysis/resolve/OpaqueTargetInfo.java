/*
 * TargetInfo for a method whose code was not read; it passes null as the third argument.
 */
package analysis.resolve;

/** A method with code that the program did not read: what the code does is not known. */
public final class OpaqueTargetInfo extends TargetInfo {
    OpaqueTargetInfo(ClassContext<?> context, Context2 method) {
        super(context, method, null);
    }
}
