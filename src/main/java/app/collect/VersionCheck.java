/*
 * Rejects metadata versions that are too short, or newer than the Kotlin metadata library allows
 * writing, before anything is written.
 */
package app.collect;

import kotlin.metadata.jvm.JvmMetadataVersion;

/**
 * Checks a metadata version before metadata is written with it.
 */
public final class VersionCheck {
    private VersionCheck() {}

    /**
     * Throws IllegalArgumentException unless the version has a major and a minor part and is not
     * newer than the writer may write.
     */
    public static void check(int[] version) {
        if (version == null || version.length < 2) {
            throw new IllegalArgumentException("Metadata version needs a major and a minor part");
        }
        // A missing patch part counts as 0, so {1, 9} is checked as 1.9.0; parts after the third
        // are ignored.
        JvmMetadataVersion parsed = new JvmMetadataVersion(version[0], version[1], version.length > 2 ? version[2] : 0);
        // An equal version passes; only a strictly newer one is rejected.
        if (parsed.compareTo(JvmMetadataVersion.HIGHEST_ALLOWED_TO_WRITE) > 0) {
            throw new IllegalArgumentException("Metadata version " + parsed + " is newer than " + JvmMetadataVersion.HIGHEST_ALLOWED_TO_WRITE);
        }
    }
}
