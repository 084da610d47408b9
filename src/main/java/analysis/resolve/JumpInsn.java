/*
 * Pairs a member reference, as the code now names it, with an optional rebound reference; both are
 * fixed at construction. From them it derives one base reference: the rebound one when present,
 * otherwise the reference. transform and resolve map that base reference and keep it when the
 * function or map gives nothing. resolveWith maps the plain reference, whatever the rebinding.
 */
package analysis.resolve;

import java.util.function.Function;

import app.collect.CombinedSource;

/**
 * The result of looking a member reference up through a chain of rewriters: the reference as the
 * code now names it, and the rebound reference (the member the reference was bound to), which
 * may be absent. Files read the reference as replacement, falseLabel or signature, and the
 * rebound reference as emptyLabel or trueLabel.
 */
public abstract class JumpInsn {
    public final WrapperBase reference;
    public final WrapperBase reboundReference;

    /** The int argument is ignored. */
    public JumpInsn(WrapperBase reference, WrapperBase reboundReference, int unused) {
        this.reference = reference;
        this.reboundReference = reboundReference;
    }

    public final WrapperBase getReplacement() {
        return reference;
    }

    public final WrapperBase falseLabel() {
        return reference;
    }

    public final WrapperBase signature() {
        return reference;
    }

    public final WrapperBase getResult() {
        return reference;
    }

    public final WrapperBase build() {
        return reference;
    }

    public final WrapperBase emptyLabel() {
        return reboundReference;
    }

    public final WrapperBase trueLabel() {
        return reboundReference;
    }

    /** True when the result carries a rebound reference. */
    public final boolean isGeneric() {
        return reboundReference != null;
    }

    public final boolean isConditional() {
        return isGeneric();
    }

    /** The rebound reference, or the reference when there is none. */
    public final WrapperBase getBaseSignature() {
        // Example: reference A with rebound B gives B; with no rebound it gives A.
        return reboundReference != null ? reboundReference : reference;
    }

    /** The base reference mapped by the function; a null result keeps it. */
    public final WrapperBase transform(Function map) {
        Object mapped = map.apply(getBaseSignature());
        // A null from the function means no mapping, so the result is non-null whenever the base
        // reference is.
        return mapped != null ? (WrapperBase) mapped : getBaseSignature();
    }

    /** The rebound reference through the map, itself when the map has no entry. */
    public final WrapperBase resolve(CombinedSource map) {
        return (WrapperBase) map.getOrDefault(getBaseSignature(), getBaseSignature());
    }

    /** The reference through the map, itself when the map has no entry. */
    public final WrapperBase resolveWith(CombinedSource map) {
        return (WrapperBase) map.getOrDefault(reference, reference);
    }

    @Override
    public String toString() {
        // A rebound reference that is the same object as the reference prints as the reference
        // alone.
        return reboundReference == null || reboundReference == reference ? String.valueOf(reference)
                : reference + " (bound to " + reboundReference + ")";
    }
}
