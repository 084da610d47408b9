/*
 * An abstract function from a class's ElementInfo to the ColumnRef written as its source file.
 */
package app.collect;

import analysis.resolve.ColumnRef;
import analysis.resolve.ElementInfo;

/** Gives the source file name to write for a class. */
public abstract class BaseFunction {
    public abstract ColumnRef apply(ElementInfo elementInfo);
}
