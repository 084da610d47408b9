/*
 * Fills the builder t during the visit calls; on visitEnd it stores the built message in c and
 * passes the returned index to output.
 */
package app.collect;

import kotlin.jvm.functions.Function1;

/**
 * Writes a version requirement into the context's table of requirements; at the end the output
 * gets its index there.
 */
public final class RequirementWriter extends ExceptionEntry {
    public final ExtensionSet c;
    public final Function1 output;
    public final MessageOptionsBuilder t = MessageOptionsBuilder.newBuilder();

    public RequirementWriter(ExtensionSet c, Function1 output) {
        this.c = c;
        this.output = output;
    }

    @Override
    public void visit(int kind, int level, Integer errorCode, String message) {
        // The ordinals index VersionKind and Role; LANGUAGE_VERSION and ERROR are never written to
        // t.
        if (kind != VersionKind.LANGUAGE_VERSION.ordinal()) {
            t.setSyntax(VersionKind.values()[kind]);
        }
        if (level != Role.ERROR.ordinal()) {
            t.setRole(Role.values()[level]);
        }
        if (errorCode != null) {
            t.setSequence(errorCode);
        }
        if (message != null) {
            // The message is stored as the index c's getIndex gives, not as text.
            t.setFlags(c.getIndex(message));
        }
    }

    /** A version whose parts fit in 3, 4 and 7 bits is packed into one field, any other into the other. */
    @Override
    public void visitVersion(int major, int minor, int patch) {
        // For 1.2.3, packed is 1 | 16 | 384 = 401 and every part fits; for 1.20.0, minor 20
        // exceeds 15, so priority gets 1 | 20 << 8 = 5121.
        int packed = major | minor << 3 | patch << 7;
        if (major == (major & 7) && minor == (minor & 15) && patch == (patch & 127)) {
            t.setMode(packed);
        } else {
            t.setPriority(major | minor << 8 | patch << 16);
        }
    }

    @Override
    public void visitEnd() {
        // Must come after the visits, since it builds t as it stands at that moment.
        output.invoke(c.addRequirement(t.build()));
    }
}
