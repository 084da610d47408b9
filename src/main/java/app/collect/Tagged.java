package app.collect;

/**
 * Marker type that adds no members to CandidatePayload, only a distinct type.
 */
public interface Tagged extends CandidatePayload {
}
