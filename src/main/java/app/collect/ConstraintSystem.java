/*
 * Collects element infos as constraints while keeping one Binding per signature, and refuses any
 * info whose bindings clash with those already recorded. unify filters the info's elements with
 * isCandidate, builds a Binding for each and compares it with the stored one by equals.
 */
package app.collect;

import java.util.HashMap;
import java.util.Iterator;
import java.util.function.Predicate;

import analysis.resolve.AbstractSignature;
import analysis.resolve.ClassContext;
import analysis.resolve.Element;
import analysis.resolve.ElementInfo;

public final class ConstraintSystem {
    public final PageList constraints;
    public final HashMap bindings;

    public final boolean unify(ClassContext context, ElementInfo info) {
        // New bindings are staged here and merged only after every candidate passes, so a conflict
        // leaves both bindings and constraints unchanged.
        HashMap pending = new HashMap();
        Iterable candidates = (Iterable) info.filter((Predicate<Element>) (candidate) -> this.isCandidate(candidate));
        Iterator iterator = candidates.iterator();

        while (iterator.hasNext()) {
            Element element = (Element) iterator.next();
            AbstractSignature signature = element.getSignature();
            Binding existing = (Binding) this.bindings.get(signature);
            Binding created = Binding.create(context, element);
            if (existing == null) {
                pending.put(signature, created);
            } else if (!created.equals(existing)) {
                return false;
            }
        }

        this.bindings.putAll(pending);
        this.constraints.addPage(info);
        return true;
    }

    public final boolean isCandidate(Element element) {
        // Locked elements are skipped; optional ones count only when they have a default.
        return !element.isLocked() && (!element.isOptional() || element.hasDefault());
    }

    public final PageList getConstraints() {
        return this.constraints;
    }

    public ConstraintSystem() {
        this.constraints = new PageList();
        this.bindings = new HashMap();
    }
}
