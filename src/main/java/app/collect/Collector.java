/*
 * Each add reports whether the item was new, so a caller can do per-item work only the first time
 * an item is seen. resolve, create and build give the written names of a method, a field and a
 * type as ColumnRef values. getContext supplies the factory from which the items are made.
 */
package app.collect;

import analysis.resolve.CallInfo;
import analysis.resolve.ColumnRef;
import analysis.resolve.Constant;
import analysis.resolve.Descriptor;
import analysis.resolve.Descriptor2;
import analysis.resolve.ElementInfo;
import analysis.resolve.Key;
import analysis.resolve.Namespace;
import analysis.resolve.Tag;

/**
 * Takes the items of one dex file that get indexes: classes, method types, types, methods,
 * fields, strings, call sites and method handles; each add tells whether the item was new. It also
 * gives the names that methods, fields and types are written under.
 */
public interface Collector {
    boolean addBreak(ElementInfo type);

    boolean addTypeCheck(Namespace methodType);

    boolean addStatement(Tag type);

    boolean addReference(Key method);

    boolean addType(Descriptor2 field);

    boolean addValue(ColumnRef string);

    boolean addCall(CallInfo callSite);

    boolean addConstant(Constant methodHandle);

    ColumnRef resolve(Key method);

    ColumnRef create(Descriptor2 field);

    ColumnRef build(Tag type);

    /** The item factory. */
    Descriptor getContext();
}
