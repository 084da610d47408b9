/*
 * Never instantiated; a Reporter takes each finding as a callback on a Listener, so the reporter
 * picks which listener gets it.
 */
package app.collect;

import java.util.function.Consumer;

/** Where analyses report what they found for an instruction. */
public final class Reporting {
    private Reporting() {
    }

    /** Takes, for an instruction, what to hand to the listener of its finding. */
    public interface Reporter {
        void report(AbstractInstruction instruction, Consumer<Listener> finding);
    }
}
