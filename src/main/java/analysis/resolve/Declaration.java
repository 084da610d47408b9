/*
 * Holds a field lookup's answer as a frame and a member, where a null member means unresolved.
 * getBinding pairs the member, when it is a Link, with its frame. Binding.resolveIn then asks
 * again from a method's own class: a link declared there wins, and otherwise the old binding is
 * kept unless the field's owner is that class itself.
 */
package analysis.resolve;

import app.collect.Member;

/**
 * A field reference resolved: the class that defines the field and its definition; both null
 * when there is none.
 */
public final class Declaration {
    public final Frame frame;
    public final Member candidate;

    public Declaration(Frame frame, Member candidate) {
        this.frame = frame;
        this.candidate = candidate;
    }

    public Frame getFrame() {
        return frame;
    }

    public Member getCandidate() {
        return candidate;
    }

    // The declaration as field instructions read it (Invocation).
    public boolean isBound() {
        return candidate != null;
    }

    public boolean isUnresolved() {
        return candidate == null;
    }

    public Link getLink() {
        // A bound member that is not a Link still gives null here, so getBinding can produce a
        // binding whose link is null.
        return candidate instanceof Link ? (Link) candidate : null;
    }

    /** The field found with the class definition it was found in, or null when none was. */
    public Binding<Frame> getBinding() {
        return isBound() ? new Binding<>(getLink(), frame) : null;
    }

    /** A field definition and the context (the class definition) in which a resolution found it. */
    public static final class Binding<T> {
        private final Link link;
        private final T context;

        public Binding(Link link, T context) {
            this.link = link;
            this.context = context;
        }

        public Link getLink() {
            return link;
        }

        public T getContext() {
            return context;
        }

        /** Where the field was found, the field, and its reference (DependencyTracker2). */
        public T getSource() {
            return context;
        }

        public Link getTarget() {
            return link;
        }

        public Descriptor2 getDescriptor() {
            return link.descriptor;
        }

        /** The field as the method's class sees it: on that class alone when exact, else as declared on it or its supertypes. */
        public Declaration resolveIn(Context2 method, boolean exact) {
            ElementInfo self = method.getSelf();
            Link found = self.findLink(link.descriptor);
            // When exact, a miss on the method's own class ends the search with an empty
            // declaration instead of falling back on the binding.
            if (found != null || exact) {
                return found == null ? new Declaration(null, null) : new Declaration(self, found);
            }
            // If the field's owner is the method's own class yet the class does not hold it, the
            // result is empty; otherwise the binding's context, cast to Frame, and link are
            // returned.
            return link.descriptor.owner == self.type ? new Declaration(null, null) : new Declaration((Frame) context, link);
        }
    }

    /** Found on a class rather than an interface (HandleFlowAnalyzer). */
    public boolean cls() {
        return frame != null && !frame.isInterface();
    }
}
