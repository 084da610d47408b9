/*
 * Pairs a span with a Describable as a value key; two keys are equal when both parts are equal by
 * Objects.equals.
 */
package app.collect;

import java.util.Objects;

import text.Describable;

public final class SignatureKey {
    public final Spans.Span first;
    public final Describable second;

    @Override
    public final boolean equals(Object object) {
        boolean isSignatureKey = object instanceof SignatureKey;
        boolean result = false;
        if (isSignatureKey) {
            SignatureKey signatureKey = (SignatureKey)object;
            boolean same = Objects.equals(signatureKey.getFirst(), this.getFirst());
            result = same && Objects.equals(signatureKey.getSecond(), this.getSecond());
        }
        return result;
    }

    public final Spans.Span getFirst() {
        return this.first;
    }

    @Override
    public final int hashCode() {
        // Combines the parts as first hash times 13 plus second hash, so equal keys, which have
        // equal parts, hash alike; for example hashes 2 and 5 give 31.
        return this.first.hashCode() * 13 + this.second.hashCode();
    }

    public final Describable getSecond() {
        return this.second;
    }

    public SignatureKey(Spans.Span span, Describable describable) {
        this.first = span;
        this.second = describable;
    }
}
