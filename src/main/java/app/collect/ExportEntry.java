/*
 * Holds an annotation from Kotlin metadata as a class locator plus named arguments, so it can be
 * written again once classes are renamed. create and buildList convert annotation models; apply
 * rewrites the class name and each argument, then hands a new AnnotationModel to the sink; accept
 * passes a Resolver to the locator and to every argument.
 */
package app.collect;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import analysis.resolve.ClassContext;
import analysis.resolve.Descriptor;
import analysis.resolve.Resolver;
import app.parser.Config;

/**
 * An annotation in Kotlin metadata, ready to be written under the program's new names: its class
 * and its arguments. An annotation whose class is gone from the program is dropped.
 */
public final class ExportEntry implements Callback {
    public final Locator type;
    public final Map<String, ArgumentMap> arguments;

    public ExportEntry(Locator type, Map<String, ArgumentMap> arguments) {
        this.type = type;
        this.arguments = arguments;
    }

    public static ExportEntry create(AnnotationModel annotation, Descriptor descriptor) {
        return new ExportEntry(Locator.create(annotation.getTypeName(), descriptor, annotation.getTypeName()),
                ArgumentMap.convertAll(annotation.getValues(), descriptor));
    }

    public static Buffer2 buildList(Descriptor descriptor, List<AnnotationModel> annotations) {
        InsnList entries = Buffer2.builder();
        for (AnnotationModel annotation : annotations) {
            entries.add(create(annotation, descriptor));
        }
        return entries.build();
    }

    /** Hands the rewritten annotation to the sink, unless its class is gone; returns whether it changed. */
    public boolean apply(Consumer<AnnotationModel> sink, ClassContext context, Config config) {
        // A one-element array lets the lambda hand back the rewritten name, since a lambda cannot
        // assign a local variable.
        String[] name = new String[1];
        boolean changed = type.rewrite(rewritten -> name[0] = rewritten, context, config, null);
        // With no name the class is gone: the annotation is dropped and the call reports a change.
        if (name[0] == null) {
            return true;
        }
        // LinkedHashMap keeps the arguments in the order they are rewritten.
        Map<String, ConstantValue> values = new LinkedHashMap<>();
        for (Map.Entry<String, ArgumentMap> argument : arguments.entrySet()) {
            // Results are combined with |=, so one changed argument marks the whole annotation as
            // changed.
            changed |= argument.getValue().accepts(value -> values.put(argument.getKey(), (ConstantValue) value), context, config);
        }
        sink.accept(new AnnotationModel(name[0], values));
        return changed;
    }

    @Override
    public void accept(Resolver resolver) {
        type.accept(resolver);
        arguments.values().forEach(argument -> argument.accept(resolver));
    }
}
