/*
 * Holds a method's class-file code and writes it to a visitor. write follows a fixed order: start,
 * try ranges, instructions in list order, maximums, then end. References are read through
 * resolveHandler, which a subclass can override.
 */
package analysis.resolve;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import app.collect.Attributes2;
import app.collect.CfExpr;
import app.collect.DelegatingVisitor;
import app.collect.Dependency;
import app.collect.Label;
import text.Describable;

/**
 * A method's class-file code: its instructions (CfExpr, and the Labels placed between them), the
 * maximum stack and locals, and the class that the code was written for.
 */
public class Code implements CodeResult {
    public final Tag owner;
    public final int maxStack;
    public final int maxLocals;
    public final List<Object> instructions;
    public final List<Object> tryCatchRanges;
    public final List<Object> localVariables;
    public final Describable position;
    public final Attributes2 metadata;

    public Code(Tag owner, int maxStack, int maxLocals, List<Object> instructions, List<Object> tryCatchRanges,
            List<Object> localVariables, Describable position, Attributes2 metadata) {
        this.owner = owner;
        this.maxStack = maxStack;
        this.maxLocals = maxLocals;
        // The list is wrapped, not copied, so changes to the list passed in still show here. The
        // range and variable lists are stored as given.
        this.instructions = Collections.unmodifiableList(instructions);
        this.tryCatchRanges = tryCatchRanges;
        this.localVariables = localVariables;
        this.position = position;
        this.metadata = metadata;
    }

    public Code(Tag owner, int maxStack, int maxLocals, Object[] instructions, List<Object> tryCatchRanges,
            List<Object> localVariables, Describable position, Attributes2 metadata) {
        // Arrays.asList is backed by the array, so later writes to its slots show in instructions.
        this(owner, maxStack, maxLocals, Arrays.asList(instructions), tryCatchRanges, localVariables, position, metadata);
    }

    /** Code with no try ranges or local variables, at no known position. */
    public Code(Tag owner, int maxStack, int maxLocals, List instructions) {
        // The raw list is cast unchecked, so an element that is neither a Label nor a CfExpr fails
        // only later, in write.
        this(owner, maxStack, maxLocals, (List<Object>) instructions, app.collect.Buffer2.empty(), app.collect.Buffer2.empty(),
                Describable.UNKNOWN, Attributes2.empty());
    }

    /**
     * The rewriting through which the code's references are read: the context's, unless the code
     * was made under one of its own.
     */
    public NodeTransformer resolveHandler(ClassContext context) {
        // Always returns the context's current transformer here. Because neither the class nor the
        // method is final, a subclass can return its own.
        return context.getTransformer();
    }

    public List<Object> getInstructions() {
        return instructions;
    }

    /**
     * Writes the code of the method to the visitor: its try ranges, each instruction with the types and members
     * that the context's lens gives and the names that the naming gives, then the maximums.
     */
    public void write(ClassContext<?> context, Context2 method, app.parser.Config naming, Dependency rewriter,
            DelegatingVisitor visitor) {
        visitor.visitCode();
        for (Object range : tryCatchRanges) {
            // Only LocalRange entries are written. Any other range object is passed over.
            if (range instanceof app.collect.LocalRange) {
                ((app.collect.LocalRange) range).write(resolveHandler(context), naming, visitor);
            }
        }
        for (Object instruction : instructions) {
            // Labels go straight to the visitor. Every other entry is cast to CfExpr, so any other
            // object throws ClassCastException.
            if (instruction instanceof Label) {
                visitor.visitLabel((Label) instruction);
            } else {
                ((CfExpr) instruction).write(context, method, context.getDescriptor(), resolveHandler(context), naming,
                        rewriter, visitor);
            }
        }
        // The stored maximums are passed on unchanged, and nothing here recomputes them from the
        // instructions.
        visitor.visitMaxs(maxStack, maxLocals);
        visitor.visitEnd();
    }

    /** A local variable's entry: where its range starts and ends, its register and its description. */
    public interface Slot {
        Label start();

        Label end();

        int value();

        Object key();
    }
}
