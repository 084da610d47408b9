/*
 * Answers two questions about calls to one method from its definition alone: rejects looks only at
 * whether the method is static, and isExact looks only at whether it is abstract.
 */
package app.collect;

import analysis.resolve.Element;
import analysis.resolve.ProgramOptions.Settings;

/** What a method's definition tells of calls to it (BatchPlanner). */
public final class Analyzer {
    public final Element method;

    public Analyzer(Element method) {
        this.method = method;
    }

    /** Calls of a method that is not static may not be shared. */
    public boolean rejects(Cell2 call, Settings settings) {
        return !method.isStatic();
    }

    /** The method has code of its own. */
    public boolean isExact() {
        return !method.isAbstract();
    }
}
