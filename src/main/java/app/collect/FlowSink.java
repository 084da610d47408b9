/*
 * Tracks bodies between open and close: close moves a body from open to bodies only if it was
 * opened, so closing a body that was never opened does nothing.
 */
package app.collect;

import java.util.ArrayList;
import java.util.List;

/** Takes the bodies that a pass hands on: open starts one, close hands it on to those that read bodies. */
public final class FlowSink {
    public final List<FlowGraph> open = new ArrayList<>();
    public final List<FlowGraph> bodies = new ArrayList<>();

    public void open(FlowGraph body) {
        open.add(body);
    }

    public void close(FlowGraph body) {
        if (open.remove(body)) {
            bodies.add(body);
        }
    }
}
