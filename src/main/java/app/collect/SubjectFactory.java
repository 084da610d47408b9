/*
 * Filters a subject against a field's declared type. A subject that is empty, or names the very
 * same declared tag instance, adds nothing, so the shared unknown subject comes back instead.
 */
package app.collect;

import analysis.resolve.ClassContext;
import analysis.resolve.Tag;

/** What is known of the values of a field of a declared type: nothing when the subject says no more than the type. */
public final class SubjectFactory {
    private SubjectFactory() {
    }

    public static Subject forType(ClassContext context, Subject subject, Tag declared) {
        return subject.isComplete() || subject.type == declared ? Subject.unknown() : subject;
    }
}
