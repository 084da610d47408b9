/*
 * Receives a class's references one kind at a time: the add methods record dex items and report
 * novelty. The resolve methods give the ColumnRef a method, field or type is written under.
 * getTransformer gives the rewriting the references pass through before any of these calls see
 * them.
 */
package app.collect;

import analysis.resolve.CallInfo;
import analysis.resolve.ColumnRef;
import analysis.resolve.Constant;
import analysis.resolve.Descriptor2;
import analysis.resolve.ElementInfo;
import analysis.resolve.Key;
import analysis.resolve.Namespace;
import analysis.resolve.NodeTransformer;
import analysis.resolve.Tag;

/**
 * Takes what a class refers to, as ElementInfo.analyze reports it: the items of a dex file that
 * get indexes, each add telling whether the item was new, and the names they are written under.
 */
public interface ReferenceVisitor {
    boolean addElementInfo(ElementInfo type);

    boolean addNamespace(Namespace methodType);

    boolean addTag(Tag type);

    boolean addKey(Key method);

    boolean addDescriptor(Descriptor2 field);

    boolean addColumnRef(ColumnRef string);

    boolean addCallSite(CallInfo callSite);

    boolean addAlias(Constant methodHandle);

    ColumnRef resolveKey(Key method);

    ColumnRef resolveDescriptor(Descriptor2 field);

    ColumnRef resolveTag(Tag type);

    /** The rewriting that the references are read through. */
    NodeTransformer getTransformer();
}
