/*
 * Immutable record of a member: its target element, name, descriptor, signature, optional flag and
 * annotations, each returned unchanged by its getter.
 */
package app.collect;

import java.util.List;

public class MemberInfo {
    public final Element target;
    public final String name;
    public final String descriptor;
    public final String signature;
    public final boolean optional;
    public final List annotations;

    /**
     * The parameter names differ from the fields: typeSpec becomes descriptor, distanceThreshold
     * becomes signature, and shouldBeExcluded becomes optional.
     */
    public MemberInfo(Element targetReference,
                      String memberName,
                      String typeSpec,
                      String distanceThreshold,
                      boolean shouldBeExcluded,
                      List annotations) {
        this.target = targetReference;
        this.name = memberName;
        this.descriptor = typeSpec;
        this.signature = distanceThreshold;
        this.optional = shouldBeExcluded;
        this.annotations = annotations;
    }

    public final List getAnnotations() {
        return annotations;
    }

    public final String getName() {
        return name;
    }

    public final Element getTarget() {
        return target;
    }

    public final String getDescriptor() {
        return descriptor;
    }

    public final boolean isOptional() {
        return optional;
    }

    public final String getSignature() {
        return signature;
    }
}
