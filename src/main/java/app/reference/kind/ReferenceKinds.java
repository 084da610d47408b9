/*
 * Maps a reference object to a fixed integer code from 0 to 6 by its runtime type, and validates
 * integer codes against that same range. Codes produced by indexOfReferenceKind always pass
 * checkReferenceKind. Out-of-range codes raise an exception that carries the rejected value.
 */
package app.reference.kind;

import errors.FormattedException;
import refs.CleanerReference;
import refs.FinalizerReference;
import refs.PhantomReference;
import refs.Reference;
import refs.SoftReference;
import refs.StrongReference;
import refs.UnknownReference;
import refs.WeakReference2;

public final class ReferenceKinds {

    /**
     * The instanceof checks run in order, so an object matching several branches gets the earliest
     * code; anything unmatched, including null, throws IllegalStateException.
     */
    public static int indexOfReferenceKind(Reference reference) {
        if (reference instanceof StrongReference) {
            return 0;
        } else if (reference instanceof SoftReference) {
            return 1;
        } else if (reference instanceof WeakReference2) {
            return 2;

        } else if (reference instanceof PhantomReference) {
            return 3;
        } else if (reference instanceof FinalizerReference) {
            return 4;
        } else if (reference instanceof CleanerReference) {
            return 5;
        } else if (reference instanceof UnknownReference) {
            return 6;
        } else {
            throw new IllegalStateException("Invalid reference");
        }
    }

    // Valid reference type values are 0 through 6.
    public static void checkReferenceKind(int reference) {
        // For example, -1 or 7 throws, while 6 (the UnknownReference code) passes.
        if (reference < 0 || reference > 6)
            throw new InvalidReferenceTypeException(reference);
    }

    public static class InvalidReferenceTypeException extends FormattedException {

        /**
         * Keeps the rejected code so handlers can read it directly or through getReferenceType.
         */
        public final int referenceType;

        public InvalidReferenceTypeException(int referenceType) {
            super("Invalid reference type: %d", referenceType);
            this.referenceType = referenceType;
        }

        public int getReferenceType() {
            return referenceType;
        }
    }
}
