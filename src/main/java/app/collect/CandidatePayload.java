package app.collect;

/**
 * A value that a type-merge candidate carries beside its resolution (TypeMergeHelper hands the two
 * back together). Payload, the name Tagged once extended, is the annotation-value message.
 */
public interface CandidatePayload {
}
