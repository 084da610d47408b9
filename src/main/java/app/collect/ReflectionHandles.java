/*
 * Describes the origin of a piece of code by locality, bound class definition and enclosing
 * method; merge combines two such origins into one.
 */
package app.collect;

import analysis.resolve.Binding;
import analysis.resolve.Context2;

/**
 * Where a piece of code comes from: whether it is local to the method at hand, the class
 * definition it is bound to, and the method it was read in.
 */
public interface ReflectionHandles {
    boolean isLocal();

    Binding binding();

    Context2 environment();

    /** This source together with another one. */
    ReflectionHandles merge(ReflectionHandles that);

    ReflectionHandles normalized();
}
