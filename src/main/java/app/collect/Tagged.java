package app.collect;

/**
 * Marker type that adds no members to Payload, only a distinct type.
 */
public interface Tagged extends Payload {
}
