/*
 * Holds a constant annotation argument and passes it on unchanged, with nothing to resolve or
 * rename.
 */
package app.collect;

import java.util.function.Consumer;

import analysis.resolve.ClassContext;
import analysis.resolve.Resolver;
import app.parser.Config;

/** A literal annotation argument, which names nothing that is renamed: it is written as it is. */
public final class DefaultMapper extends ArgumentMap {
    public final ConstantValue value;

    public DefaultMapper(ConstantValue value) {
        this.value = value;
    }

    public static DefaultMapper wrap(ConstantValue value) {
        return new DefaultMapper(value);
    }

    @Override
    public boolean accepts(Consumer sink, ClassContext context, Config config) {
        // The value goes to the sink as it is; context and config are not read, and false is
        // returned.
        sink.accept(value);
        return false;
    }

    /**
     * Left empty, since the value holds no reference to resolve.
     */
    @Override
    public void accept(Resolver resolver) {
    }
}
