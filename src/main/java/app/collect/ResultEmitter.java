/*
 * Describes a conversion method and builds its code. The constructor only stores the context,
 * method key, sources and the two type tags. emit turns them into a Code owned by the method's
 * tag, with a fixed three-instruction body.
 */
package app.collect;

import java.util.Arrays;

import analysis.resolve.ClassContext;
import analysis.resolve.Code;
import analysis.resolve.CodeResult;
import analysis.resolve.Key;
import analysis.resolve.Tag;

/**
 * The code of a conversion that a plan adds (PlanBuilder): the static method takes a value of the
 * first type and gives it as the second, by a cast.
 */
public final class ResultEmitter {
    public final ClassContext context;
    public final Key method;
    public final Iterable sources;
    public final Tag first;
    public final Tag second;

    public ResultEmitter(ClassContext context, Key method, Iterable sources, Tag first, Tag second) {
        this.context = context;
        this.method = method;
        this.sources = sources;
        this.first = first;
        this.second = second;
    }

    /** The code emitted: what a method's code lowering gives. */
    public static final class Result extends Code {
        public Result(Tag owner, java.util.List instructions) {
            super(owner, 1, 1, instructions);
        }
    }

    public Result emit() {
        // The three instructions in this order are: argument slot 0 read as an object, then a
        // Branch on the second tag, then an object-category TypeInsn. Only method and second are
        // read here; context, sources and first do not affect the emitted code.
        return new Result(method.tag, Arrays.asList(new ArgSlot(Category.OBJECT, 0), new Branch(second),
                new TypeInsn(Category.OBJECT)));
    }
}
