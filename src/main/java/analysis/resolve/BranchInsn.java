/*
 * Holds a two-way jump's true and false target tags, either of which may be null; the has, get and
 * apply methods let callers test and map each branch without null checks of their own.
 */
package analysis.resolve;

import java.util.function.Function;

public final class BranchInsn extends JumpInsn {
	public final Tag trueLabel;
	public final Tag falseLabel;

	public final Tag getFalseLabel() {
		return falseLabel;
	}
	public final boolean hasTrue() {
		return trueLabel != null;
	}
	public final Tag getTrueLabel() {
		return trueLabel;
	}
	public static BranchBuilder createEmpty() {
		return new BranchBuilder(0);
	}
	public BranchInsn(Descriptor2 main, Descriptor2 annotations, Tag trueLabel, Tag falseLabel, int complexity) {
		this(main, annotations, trueLabel, falseLabel);
	}
	public BranchInsn(Descriptor2 main, Descriptor2 annotations, Tag trueLabel, Tag falseLabel) {
		super(main, annotations, 0);
		this.trueLabel = trueLabel;
		this.falseLabel = falseLabel;
	}

	public final boolean hasFalse() {
		return falseLabel != null;
	}

	/**
	 * Applies f only when the false target exists and gives null otherwise; the result is cast to
	 * Tag, so f must return one.
	 */
	public final Tag applyFalse(Function f) {
		return hasFalse() ? (Tag) f.apply(falseLabel) : null;
	}
	public final Tag applyTrue(Function f) {
		return hasTrue() ? (Tag) f.apply(trueLabel) : null;
	}
}
