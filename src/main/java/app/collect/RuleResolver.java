/*
 * Turns a block into a RuleResult: resolve picks a strategy from the block's instructions,
 * evaluate matches the first instruction's operand against rules, and handleRule filters each
 * matched link into a shared collector. Blocks holding a conditional, branch or terminal
 * instruction go through the entry's path selection instead, while other blocks are evaluated only
 * if some instruction is trivial. Each failed step yields Results.none().
 */
package app.collect;

import java.util.function.BiConsumer;

import analysis.resolve.ClassContext;
import analysis.resolve.Context2;
import analysis.resolve.Description;
import analysis.resolve.Link;
import analysis.resolve.LinkDescriptor;
import analysis.resolve.Settings;

public abstract class RuleResolver
{
    private static final boolean assertionsOff;
    
    static {
        assertionsOff = true;
    }
    
    // Links the provider does not know are only kept when they carry one of the two configured descriptors.
    public static void handleRule(ClassContext classContext, RuleOperand operand, RuleCollector collector, Context2 context2, Link link, RuleOutcome outcome) {
        boolean b = true;
        if (!classContext.edgeRoles().contains(link)) {
            final Settings settings = classContext.descriptor().settings;
            final LinkDescriptor linkDescriptor = (LinkDescriptor)link.descriptor();
            if (linkDescriptor != settings.first && linkDescriptor != settings.second) {
                b = false;
            }
            if (!b) {
                return;
            }
        }
        // A value outcome takes precedence: its key selects the operand's manipulator, which is
        // applied to both contexts; raw output is used only when there is no value, and an outcome
        // with neither adds nothing.
        if (outcome.hasValue()) {
            collector.add(link, operand.getManipulator(outcome.value().key()).apply(classContext, context2));
            return;
        }
        if (outcome.hasRaw()) {
            collector.add(link, outcome.raw());
        }
    }
    
    public static RuleResult evaluate(ClassContext classContext, Context2 context2, Block block) {
        // Only the entry's first instruction determines the operand; later instructions are not
        // inspected here.
        final AbstractInstruction firstInstruction = block.entry.firstInstruction();
        final RuleOperand operand = RuleOperand.find(firstInstruction.operand(), classContext.descriptor());
        if (operand == null) {
            return Results.none();
        }
        final Description description = operand.describe(classContext, context2);
        if (description == null) {
            return Results.none();
        }
        // The matches come from the root of the described element, bound to the operand.
        final Matches build = description.element().root().withOperand(operand).build();
        if (build.isEmpty()) {
            return Results.none();
        }
        final RuleCollector collector = new RuleCollector();
        // The lambda captures both contexts, the operand and the one collector, so every matched
        // link feeds a single result.
        build.forEach(classContext, (BiConsumer<Link, RuleOutcome>)((link, outcome) -> handleRule(classContext, operand, collector, context2, link, outcome)));
        return collector.build();
    }
    
    public static boolean isSpecialNode(final AbstractInstruction abstractInstruction) {
        return abstractInstruction instanceof Conditional || abstractInstruction.isBranch() || abstractInstruction instanceof Terminal;
    }
    
    public static RuleResult resolve(final ClassContext classContext, final Context2 context2, final Block block) {
        // assertionsOff is fixed to true, so this ownership check never runs.
        if (!RuleResolver.assertionsOff && block.owner() != block) {
            throw new AssertionError();
        }
        if (block.anyMatch(RuleResolver::isSpecialNode)) {
            final PathResolver selectFor = block.entry.selectFor(classContext, context2);
            // Only a Leaf selection yields its target's result; any other resolver gives none.
            if (selectFor instanceof Leaf) {
                return selectFor.target().toResult();
            }
            return Results.none();
        }
        else {
            if (block.anyMatch(AbstractInstruction::isTrivial)) {
                return evaluate(classContext, context2, block);
            }
            return Results.none();
        }
    }
}
