/*
 * Provides the base for instructions that end a basic block by jumping, with no path into the
 * following block. Every query answers for the no-fall-through case. It is terminal and
 * unconditional, never merges, evaluates to an empty result, reports a null fallthrough block with
 * kind NONE, and ignores attempts to set one. Each constructor passes null as the first argument
 * to the superclass, with no operand, one Block, or a list.
 */
package app.collect;

import java.util.List;

import analysis.resolve.ClassContext;
import analysis.resolve.Context2;
import app.resolve.AccessResult;
import app.resolve.MethodResolver;

/**
 * An Instruction which jumps to a new Basic Block but which does not fall through.
 */
public abstract class JumpInstruction extends AbstractInstruction {
	/**
	 * Because this is true, the check in setFallthrough never throws.
	 */
	public static final boolean assertionsDisabled = true;
	public JumpInstruction() {
		super(null);
	}
	public JumpInstruction(Block operand) {
		super(null, operand);
	}
	public JumpInstruction(List operands) {
		super(null, operands);
	}
	@Override
	public final JumpInstruction getSelf() {
		return this;
	}
	@Override
	public final boolean isTerminal() {
		return true;
	}
	@Override
	public final boolean isUnconditional() {
		return true;
	}
	@Override
	public final boolean canMerge(ClassContext context, Context2 flags) {
		return false;
	}
	/**
	 * Nothing is computed, whatever the context or graph.
	 */
	@Override
	public final ValueResult evaluate(ClassContext context, FlowGraph graph) {
		return ValueResult.empty();
	}
	public BasicBlock getFallthrough() {
		return null;
	}
	@Override
	public AccessResult getFallthroughKind(MethodResolver resolver, Context2 flags) {
		return AccessResult.NONE;
	}
	/**
	 * With assertionsDisabled true, the call returns without storing the argument, so
	 * getFallthrough still returns null.
	 */
	public void setFallthrough(BasicBlock fallthrough) {
		if (!assertionsDisabled)
		{
			throw new AssertionError("We should not change the fallthrough of a JumpInstruction with no fallthrough.");
		}
	}
}
