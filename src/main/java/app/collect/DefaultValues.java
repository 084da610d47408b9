/*
 * Shares one instance for that version; ints gives the version in the int array form that
 * toIntArray produces.
 */
package app.collect;

import kotlin.metadata.jvm.JvmMetadataVersion;

/**
 * The metadata version that written metadata carries: the newest that the metadata writer
 * supports as stable.
 */
public final class DefaultValues {
    public static final DefaultValues instance = new DefaultValues(JvmMetadataVersion.LATEST_STABLE_SUPPORTED);

    public final JvmMetadataVersion version;

    public DefaultValues(JvmMetadataVersion version) {
        this.version = version;
    }

    public int[] ints() {
        return version.toIntArray();
    }
}
