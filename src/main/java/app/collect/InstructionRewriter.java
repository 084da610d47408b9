/*
 * Declares how an instruction is picked for rewriting and expanded into replacement instructions.
 * Lookup defers producing a target key until a page is available to receive the lowered members.
 * canResolve selects the instructions, and expand gives their replacements or null to keep the
 * original.
 */
package app.collect;

import java.util.Collection;
import java.util.function.Function;

import analysis.resolve.Context2;
import analysis.resolve.Descriptor;
import analysis.resolve.Key;

/**
 * Writes an instruction of a method's class-file code as other instructions, whose targets are
 * lowered into synthesized classes only when the page that receives their members is given
 * (ValueResolver).
 */
public interface InstructionRewriter {
    /** True when the instruction is written otherwise. */
    boolean canResolve(Context2 method, CfExpr instruction);

    /** The instructions that stand for it, or null when it stays as it is. */
    Collection expand(CfExpr instruction, Emitter emitter, Writer writer, PageVisitor page, Context2 method,
            TypeNameWriter names, AbstractResolver resolver, Descriptor factory);

    /**
     * The key that a rewritten instruction targets, which its function lowers for a page on
     * demand; EMPTY when there is none. An implementation sees this Lookup in place of the
     * package's memoizer of that name.
     */
    final class Lookup {
        /**
         * EMPTY holds no lowering function, so resolve may be called only after isPresent()
         * returns true.
         */
        public static final Lookup EMPTY = new Lookup(null);

        private final Function<PageVisitor, Key> lowering;

        public Lookup(Function<PageVisitor, Key> lowering) {
            this.lowering = lowering;
        }

        public boolean isPresent() {
            return lowering != null;
        }

        /** Lowers what the key needs, reporting its members to the page, and gives the key. */
        public Key resolve(PageVisitor page) {
            // Each call runs the function again; nothing here remembers a key from an earlier
            // page.
            return lowering.apply(page);
        }
    }
}
