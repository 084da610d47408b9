/*
 * A call node that refers to a field instead of a method, built from an output block and argument
 * blocks.
 */
package app.collect;

import java.util.List;

/** A call that refers to a field rather than a method (HandleFlowAnalyzer); no instruction of this IR is one. */
public abstract class FieldRef extends Cell2 {
    protected FieldRef(Block out, List<? extends Block> arguments) {
        super(out, arguments);
    }
}
