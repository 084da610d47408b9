package app.collect;

/**
 * Marker interface without members.
 */
public interface MetadataMarker {
}
