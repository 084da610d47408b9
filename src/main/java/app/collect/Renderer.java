/*
 * Supplies the sink for rendered entries, which Output.render receives one per call.
 */
package app.collect;

/** What a ForwardingFunction hands each entry to: the renderer's output. */
public interface Renderer {
    Output getOutput();

    /** Takes the entries rendered into it. */
    interface Output {
        void render(Object entry);
    }
}
