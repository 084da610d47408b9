/*
 * A two-value verdict on inlining a method at its call sites.
 */
package app.collect;

/** Whether a method may be inlined where it is called. */
public enum eligiblity {
    ELIGIBLE, NOT_ELIGIBLE
}
