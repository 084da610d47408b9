/*
 * Gives every subclass an Info holding the label passed to its constructor; getInfo is final, so
 * the label stays fixed for the instruction's life.
 */
package app.collect;

import java.util.List;

import analysis.resolve.LabeledNode;

/** An instruction that carries the member it stands for (CachingEvaluator reads its label). */
public abstract class LocalInstruction extends AbstractInstruction {
    /** The member an instruction stands for. */
    public static final class Info {
        private final LabeledNode label;

        public Info(LabeledNode label) {
            this.label = label;
        }

        public LabeledNode label() {
            return label;
        }
    }

    private final Info info;

    protected LocalInstruction(Block out, List<? extends Block> in, LabeledNode label) {
        super(out, in);
        // One Info is made per instruction here and never replaced.
        this.info = new Info(label);
    }

    @Override
    public final Info getInfo() {
        return info;
    }
}
