/*
 * Pairs a class's program Tag, made only for a valid binary name, with the name's original text;
 * collect reports the name as a Config renames it, and locate, rewrite and accepts all do the
 * same.
 */
package app.collect;

import java.util.function.Consumer;

import analysis.resolve.ClassContext;
import analysis.resolve.ColumnRef;
import analysis.resolve.Descriptor;
import analysis.resolve.Resolver;
import analysis.resolve.Tag;

import app.parser.Config;

/**
 * A class named in Kotlin metadata by its binary name ("a/b/C$D"). A valid binary name stands for
 * a type of the program; any other text (a local class ".C", an empty name) is kept as it is.
 */
public final class Locator {
    /** The named type, or null when the name is no binary class name. */
    public final Tag type;
    /** The text handed back when the type is not renamed, or when there is no type. */
    public final String original;

    public Locator(Tag type, String original) {
        this.type = type;
        this.original = original;
    }

    public static Locator of(String binaryName, Descriptor factory, String original) {
        return new Locator(isBinaryName(binaryName) ? factory.createClassTag(binaryName) : null, original);
    }

    public static Locator create(String binaryName, Descriptor factory, String original) {
        return of(binaryName, factory, original);
    }

    static boolean isBinaryName(String name) {
        // For example "a/b/C$D" passes, while "", "/a", "a/" and "a//b" fail here.
        if (name == null || name.isEmpty() || name.startsWith("/") || name.endsWith("/") || name.contains("//")) {
            return false;
        }
        for (int i = 0; i < name.length(); i++) {
            char c = name.charAt(i);
            // Any of these characters rejects the name, so "a.b.C" and "[La/B;" get no type.
            if (c == '.' || c == ';' || c == '[' || c == '<' || c == '>') {
                return false;
            }
        }
        return true;
    }

    /** The binary name of the type, or the original text when there is none. */
    public String getName() {
        return type != null ? type.getInternalName() : original;
    }

    public String getInterface() {
        return original;
    }

    /**
     * Hands the binary name that the type has after renaming to the sink, the original text when
     * there is no type, or the default when the type is gone from the output. Returns whether
     * what it handed on differs from the name in the metadata.
     */
    public boolean collect(Consumer<String> sink, ClassContext context, Config config, String defaultValue) {
        // With no type, the text goes on as it was read and counts as unchanged.
        if (type == null) {
            sink.accept(original);
            return false;
        }
        ColumnRef renamed = config.lookupTagName(type);
        // No name from the config means the type is not in the output, so the default stands in
        // and counts as a change.
        if (renamed == null) {
            sink.accept(defaultValue);
            return true;
        }
        // An unchanged descriptor hands back the original text rather than the internal name, so
        // the metadata keeps its own spelling.
        if (renamed == type.descriptor || renamed.text.equals(type.descriptor.text)) {
            sink.accept(original);
            return false;
        }
        // Drops the first and last characters of the descriptor text, so "Lx/Y;" becomes "x/Y".
        sink.accept(renamed.text.substring(1, renamed.text.length() - 1));
        return true;
    }

    public boolean locate(Consumer<String> sink, ClassContext context, Config config, String defaultValue) {
        return collect(sink, context, config, defaultValue);
    }

    public boolean rewrite(Consumer<String> sink, ClassContext context, Config config, String defaultValue) {
        return collect(sink, context, config, defaultValue);
    }

    public boolean accepts(Consumer<String> sink, ClassContext context, Config config, String defaultValue) {
        return collect(sink, context, config, defaultValue);
    }

    /** Looks the type up through the resolver, so that a tracing resolver sees the reference. */
    public void collectInto(Resolver resolver) {
        // A name with no type never reaches the resolver.
        if (type != null) {
            resolver.lookup(type);
        }
    }

    public void accept(Resolver resolver) {
        collectInto(resolver);
    }

    /** The named type; null when the name is no binary class name. */
    public Tag getItem() {
        return type;
    }
}
