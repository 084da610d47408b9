/*
 * Pairs a found method with the class that holds it, so one Scope value carries both.
 */
package analysis.resolve;

/** A method found by a lookup, grouped under the class that defines it. */
public final class PackageInfo implements Scope {
    public final Frame holder;
    public final Element method;

    public PackageInfo(Frame holder, Element method) {
        this.holder = holder;
        this.method = method;
    }
}
