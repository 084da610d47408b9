/*
 * An abstract comparator of ColumnRef values that keeps the Config its subclasses use when
 * ordering.
 */
package app.collect;

import java.util.Comparator;

import analysis.resolve.ColumnRef;
import app.parser.Config;

/** Orders names under the compiler's options. */
public abstract class BaseComparator implements Comparator<ColumnRef> {
    public final Config config;

    public BaseComparator(Config config) {
        this.config = config;
    }
}
