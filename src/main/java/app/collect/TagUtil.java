/*
 * Joins two frame types. Identical tags and the null type collapse to one side, a primitive paired
 * with any different type is rejected, and two distinct reference types yield null.
 */
package app.collect;

import analysis.resolve.Tag;

/** Joins of the types that frames hold. */
public final class TagUtil {
    private TagUtil() {
    }

    /**
     * The type that holds a value of either type: the type itself when both are the same, the
     * other when one is the null type, and null for two different reference types, whose join is
     * an object of no single class (FrameValues.canonicalTag makes it Object).
     */
    public static Tag merge(Tag first, Tag second) {
        // Tags are compared by identity, so the same type must be the same Tag instance; a null
        // type on either side is absorbed by the other.
        if (first == second || second.isNullType()) {
            return first;
        }
        if (first.isNullType()) {
            return second;
        }
        // For example, int with String throws ValidationException, since no frame slot holds both.
        if (first.isPrimitiveType() || second.isPrimitiveType()) {
            throw new ValidationException("no frame type holds both " + first + " and " + second);
        }
        return null;
    }
}
