/*
 * Adapts a raw BiConsumer callback to Dispatcher.dispatch: the constructor captures eight values
 * once, and each accept call forwards them unchanged, followed by the two callback arguments.
 */
package app.collect;

import java.util.function.BiConsumer;
import java.util.function.Function;

import analysis.resolve.ClassContext;
import analysis.resolve.ProgramOptions.Settings;
import app.parser.ParserHandler;

/** Passes each (index, node) pair to Dispatcher together with the bound arguments. */
public final class BoundConsumer implements BiConsumer {
    public final boolean limit;
    public final int strict;
    public final Scope2 listener;

    public final Settings mapper;
    public final ClassContext store;
    public final Function driver;
    public final ParserHandler text;
    public final String row;

    public BoundConsumer(boolean limit, int strict, final Scope2 listener, final Settings mapper, final ClassContext store, final Function driver, final ParserHandler text, String row) {
        this.limit = limit;
        this.strict = strict;
        this.listener = listener;
        this.mapper = mapper;
        this.store = store;
        this.driver = driver;
        this.text = text;
        this.row = row;
    }

    @Override
    public final void accept(final Object outputs, final Object inputs) {
        // The casts throw ClassCastException unless the first argument is an Integer and the
        // second a ChainNode; the raw BiConsumer type lets the compiler pass anything here.
        Dispatcher.dispatch(limit, strict, listener, mapper, store, driver, text, row, (Integer) outputs, (ChainNode) inputs);
    }
}
