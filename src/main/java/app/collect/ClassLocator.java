/*
 * Declares how to get the ColumnRef under which a program class, given as an ElementInfo, is
 * found.
 */
package app.collect;

import analysis.resolve.ColumnRef;
import analysis.resolve.ElementInfo;

/** Gives the name under which a program class is found. */
public abstract class ClassLocator {
    public abstract ColumnRef locate(ElementInfo ref);
}
