/*
 * A ValueBinding for one synthesized method, kept with its holder frame. It can turn itself into a
 * Dependency reference, or into a callback that hands itself to a consumer.
 */
package app.binding;

import java.util.function.Consumer;

import analysis.resolve.Element;
import analysis.resolve.ElementInfo;
import analysis.resolve.Frame;
import app.collect.ParseCallback;

/** A synthesized method of the program, with the class that holds it. */
public final class BindingSite extends ValueBinding {
    public final Element method;

    public BindingSite(SymbolTable.SymbolKey symbol, Scope scope, Frame holder, Element method) {
        super(symbol, scope, holder);
        this.method = method;
    }

    /**
     * The reference uses the method's key in place of the Element, together with this binding's
     * kind and scope.
     */
    public Dependency getDependency() {
        return new Dependency(symbol, scope, method.getKey());
    }

    /** Hands this method to the first consumer. */
    @Override
    public ParseCallback data() {
        BindingSite site = this;
        return new ParseCallback() {
            @Override
            public void proceed(Consumer onEntry, Consumer onExit) {
                // Only onEntry is called, and with this site; onExit is never invoked.
                onEntry.accept(site);
            }

            @Override
            public ElementInfo elementInfo() {
                // Element info comes from the holder frame passed in as the target.
                return ElementInfo.of(target);
            }
        };
    }
}
