/*
 * Collects a method configuration's fields through chained setters, each of which returns this
 * builder. build then turns them into a MethodConfig, together with a snapshot of the collected
 * spans and the font settings.
 */
package app.collect;

import analysis.resolve.Key;

public final class ChainBuilder extends ChainNode.Builder {
    public boolean italic;
    public Key fontFace;
    public final SpanCollector spans = Factories.create();

    /**
     * The int argument is ignored, so this behaves exactly like the no-argument constructor.
     */
    public ChainBuilder(int i) {
        this();
    }

    public ChainBuilder() {
    }

    @Override
    public final MethodConfig build() {
        // These checks run only with assertions enabled: a non-optional entry needs a non-negative
        // key, and an unresolved one needs a symbol.
        assert !optional && key >= 0 || optional;
        assert !resolved && symbol != null || resolved;

        // The last argument is always 0 from this builder.
        return new MethodConfig(key, symbol, parent, negated, spans.snapshot(), fontFace, italic, 0);
    }

    public final ChainBuilder key(int key) {
        setKey(key);
        return this;
    }

    public final ChainBuilder symbol(Key symbol) {
        setSymbol(symbol);
        return this;
    }

    public final ChainBuilder parent(ChainNode parent) {
        setParent(parent);
        return this;
    }

    public final ChainBuilder setFontFace(Key fontFace) {
        this.fontFace = fontFace;
        return this;
    }

    public final ChainBuilder setItalic(boolean italic) {
        this.italic = italic;
        return this;
    }

    public final ChainBuilder addSpan(int depth, ChainNode node) {
        spans.add(depth, node);
        return this;
    }

    @Override
    public final ChainBuilder self() {
        return this;
    }
}
