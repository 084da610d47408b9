/*
 * Holds a class literal's Locator and array depth; of builds it from a constant, accepts writes
 * the renamed constant, and accept reports the type to a resolver.
 */
package app.collect;

import java.util.function.Consumer;

import analysis.resolve.ClassContext;
import analysis.resolve.Descriptor;
import analysis.resolve.Resolver;
import app.parser.Config;

/** A class literal as an annotation argument, ready to be written under the class's new name. */
public final class LiteralMapper extends ArgumentMap {
    public final Locator type;
    public final int arrayDimensions;

    public LiteralMapper(Locator type, int arrayDimensions) {
        this.type = type;
        this.arrayDimensions = arrayDimensions;
    }

    public static LiteralMapper of(ConstantValue.ClassConst literal, Descriptor descriptor) {
        // The Locator looks up the normalized name but keeps the literal's raw name as its
        // original text.
        String name = Identifiers.normalize(literal.getName());
        return new LiteralMapper(Locator.create(name, descriptor, literal.getName()), literal.getValue());
    }

    @Override
    public boolean accepts(Consumer sink, ClassContext context, Config config) {
        // The sink gets a new class constant with the same array depth, and a type gone from the
        // output becomes "kotlin/Any"; the result says whether the name changed.
        return type.rewrite(name -> sink.accept(new ConstantValue.ClassConst(name, arrayDimensions)), context, config, "kotlin/Any");
    }

    @Override
    public void accept(Resolver resolver) {
        type.accept(resolver);
    }
}
