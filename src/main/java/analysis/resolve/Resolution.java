/*
 * Models the outcome of a method lookup as a small class family. The base class answers every
 * query as a failure (not resolved, no frame, no target). Finder overrides these queries to carry
 * the one definition found, together with the class the lookup started from and the class that
 * holds the definition. ThisVotes is a Finder that marks a choice among superinterface
 * definitions, and Empty is the shared no-such-method failure. The final helpers are built on
 * getTarget and instanceof, so overriding the base queries changes every derived answer.
 */
package analysis.resolve;

/**
 * The result of looking a method reference up through the class hierarchy: one definition found
 * (Finder), or a failure (no such method, a missing class, several conflicting definitions, or a
 * definition that may not be reached from the reference).
 */
public abstract class Resolution {

    /** True when one definition was found. */
    public boolean isResolved() {
        // Only Finder and its subclasses override this to return true; any other subclass counts
        // as a failure.
        return false;
    }

    public final boolean isFound() {
        return isResolved();
    }

    /** The class definition that holds the definition found; null for a failure. */
    public Frame getFrame() {
        return null;
    }

    /** The definition found; null for a failure. */
    public Element getTarget() {
        return null;
    }

    /** The method that a call from the caller's class reaches: the one resolved. */
    public final Element elementFor(ElementInfo caller, Keynamer program) {
        // The caller and the program are not read; the answer is getTarget alone.
        return getTarget();
    }

    /** The method that a direct call reaches: the one resolved, unless it is abstract. */
    public final Element abstractElementFor(ElementInfo caller, Keynamer program) {
        // A resolved abstract method gives null just as a failure does, so a null result does not
        // tell the two apart.
        Element target = getTarget();
        return target == null || target.getAccessFlags().isAbstract() ? null : target;
    }

    /** The definition found with its class; null for a failure. */
    public Collected toCollected() {
        return null;
    }

    /** This as the one definition found; null for a failure. */
    public final Finder build() {
        // Decided by type rather than by isResolved, so a subclass that overrides isResolved
        // without extending Finder still gets null here.
        return this instanceof Finder ? (Finder) this : null;
    }

    /** One definition: the class the lookup started from, the class holding it, and the definition. */
    public static class Finder extends Resolution {
        public final Frame origin;
        public final Frame frame;
        public final Element element;

        public Finder(Frame origin, Frame frame, Element element) {
            // Checked only when assertions are enabled; without them, null parts are stored as
            // given.
            assert origin != null && frame != null && element != null;
            this.origin = origin;
            this.frame = frame;
            this.element = element;
        }

        @Override
        public final boolean isResolved() {
            return true;
        }

        @Override
        public final Frame getFrame() {
            return frame;
        }

        @Override
        public final Element getTarget() {
            return element;
        }

        /** The class holding the definition found. */
        public final Frame element() {
            // Despite its name, this returns the holding class, the same value as getFrame.
            return frame;
        }

        /** The definition found. */
        public final Element getHint() {
            return element;
        }

        /** The class definition the lookup started from. */
        /** The method found. */
        public final Element resolution() {
            return element;
        }

        public final Frame getOrigin() {
            return origin;
        }

        @Override
        public final Collected toCollected() {
            // Builds a new Collected through Collected.of on every call.
            return Collected.of(frame, element);
        }

        @Override
        public String toString() {
            // Reads as the definition, then " in ", then its holding class.
            return element + " in " + frame;
        }
    }

    /** The one definition chosen among the superinterfaces' definitions. */
    public static final class ThisVotes extends Finder {
        public ThisVotes(Frame origin, Frame frame, Element element) {
            super(origin, frame, element);
        }
    }

    /** No definition with the name and method type. */
    public static final class Empty extends Resolution {
        /**
         * The constructor is private, so this is the only instance and an Empty result can be
         * compared by identity.
         */
        public static final Empty ZERO_OPTIONS = new Empty();

        private Empty() {
        }

        @Override
        public String toString() {
            return "no such method";
        }
    }


    /** This as the one definition found; null for a failure. */
    public final Finder finder() {
        return build();
    }


    /** The resolution as seen from the method: the same one. */
    public final Resolution check(Context2 method, Resolver resolver) {
        // Ignores both arguments and returns this resolution unchanged.
        return this;
    }

    /** A resolution here finds one definition or none. */
    public boolean isAmbiguous() {
        // Neither Finder nor Empty overrides this, so both report false.
        return false;
    }

    /** The definition found, or null (MethodInliner2). */
    public final Element owner() {
        return getTarget();
    }
}
