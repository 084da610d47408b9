/*
 * Extends a slot instruction with access to the wrapped type and the argument list.
 */
package app.collect;

import java.util.List;

import analysis.resolve.Tag;

/** A call in a statement's slot: the type it wraps and its arguments (SwapChecker). */
public interface CallInstruction extends SlotInstruction {
    Tag getWrapper();

    List getArgs();
}
