/*
 * Program classes and class-path classes gather in two separate builders, and overrides in a
 * LinkedHashMap keyed by type, which keeps insertion order. data, typeList and overrides hand out
 * those same mutable objects.
 */
package analysis.resolve;

import java.util.LinkedHashMap;
import java.util.Map;

import app.collect.Buffer2;
import app.collect.InsnList;

/** The classes read for an application: program classes, class-path classes, and overrides by type. */
public final class TypeModel {
    public final InsnList programClasses = Buffer2.builder();
    public final InsnList classpathClasses = Buffer2.builder();
    public final Map<Tag, TypeOverride> overrides = new LinkedHashMap<>();

    public InsnList data() {
        return programClasses;
    }

    public InsnList typeList() {
        return classpathClasses;
    }

    public Map<Tag, TypeOverride> overrides() {
        return overrides;
    }
}
