/*
 * Declares the hook that rewrites single class-file instructions. accepts tells whether an
 * instruction is rewritten, and provide gives its replacement from the frame, location, method,
 * resolver and descriptor. Sink receives what is synthesized for a method, and Collector holds the
 * value that a builder hands back.
 */
package app.collect;

import java.util.Collection;

import analysis.resolve.Context2;
import analysis.resolve.Descriptor;

/** Writes an instruction of a method's class-file code as the instructions it gives (CachedResolver). */
public interface ClassConstantProvider {
    /** The instructions that stand for the instruction, or null when it stays as it is. */
    Collection provide(CfExpr instruction, Frame frame, Location location, Sink log, Context2 method, TypeNameWriter writer,
            AbstractResolver resolver, Descriptor factory);

    /** True when the instruction is written otherwise. */
    boolean accepts(Context2 method, CfExpr instruction);

    /** Where what is synthesized for a method is reported. */
    interface Sink {
        void record(CachedEntry entry, Context2 method);
    }

    /** Keeps the one value that a builder hands it. */
    final class Collector<T> {
        private T value;

        public void add(T value) {
            // Each add overwrites the earlier value, so result gives the last value added, or null
            // if add was never called.
            this.value = value;
        }

        public T result() {
            return value;
        }
    }
}
