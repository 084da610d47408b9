/*
 * Returns 0 at once when the resolvable and the object are the same reference. Otherwise it hands
 * both to the comparer together with a TagMapping built on an identity tag function.
 */
package app.collect;

public abstract class ReferenceHelper {
    public static int compareOrCall(Resolvable resolvable, Object obj, Comparer comparer) {
        TagFunction mapper = tag -> identity(tag);
        boolean componentPrinted = resolvable == obj;
        if (componentPrinted) {
            return 0;
        }
        TagMapping tmp2 = new TagMapping(mapper);
        return comparer.compare(resolvable, obj, tmp2);
    }

    public static analysis.resolve.Tag identity(analysis.resolve.Tag tag) {
        return tag;
    }
}
