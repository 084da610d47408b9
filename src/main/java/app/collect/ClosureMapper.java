/*
 * An annotation used as an argument of another annotation, ready to be written under the program's
 * new names. of builds it from an AnnotationValue and a descriptor. accepts writes it, and accept
 * passes a resolver to the annotation inside.
 */
package app.collect;

import java.util.function.Consumer;

import analysis.resolve.ClassContext;
import analysis.resolve.Descriptor;
import analysis.resolve.Resolver;
import app.parser.Config;

/** An annotation as the argument of another, ready to be written under the program's new names. */
public final class ClosureMapper extends ArgumentMap {
    public final ExportEntry annotation;

    public ClosureMapper(ExportEntry annotation) {
        this.annotation = annotation;
    }

    public static ClosureMapper of(ConstantValue.AnnotationValue value, Descriptor descriptor) {
        return new ClosureMapper(ExportEntry.create(value.getValue(), descriptor));
    }

    @Override
    public boolean accepts(Consumer sink, ClassContext context, Config config) {
        // The rewritten annotation is wrapped in a new AnnotationValue before it reaches the sink.
        // The result is whatever annotation.apply returns.
        return annotation.apply(rewritten -> sink.accept(new ConstantValue.AnnotationValue(rewritten)), context, config);
    }

    @Override
    public void accept(Resolver resolver) {
        // The resolver is only passed through to the wrapped annotation.
        annotation.accept(resolver);
    }
}
