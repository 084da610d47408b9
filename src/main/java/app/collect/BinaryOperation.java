/*
 * Describes a two-operand arithmetic operation on int or long values, which either folds to a
 * constant or lowers to one instruction. fold maps both input blocks through the given function
 * and computes the result with applyInt or applyLong. compute asks the allocation for slots and
 * picks a two-address form, a literal form or a three-address form, each built by a subclass
 * builder. visit files the operation in an OperationTable under its operation kind and value type.
 */
package app.collect;

import bytecode.decode.Insn;
import java.util.function.Function;

public abstract class BinaryOperation extends AbstractOperation
{
	/**
	 * The static block sets this to true, and while it is true every AssertionError check guarded
	 * by it is skipped.
	 */
	public static final boolean assertionsDisabled;

	static
	{
		assertionsDisabled = true;
	}

	@Override
	public final Operand fold(FlowGraph block, Function script)
	{
		// The function maps each input block to its operand. Folding goes ahead only when both
		// operands are ConstantOperand; otherwise the empty operand is returned.
		Operand x = (Operand) script.apply (this.firstBlock());
		Operand y = (Operand) script.apply (this.secondBlock());
		NumericConstant c1;
		NumericConstant c2;
		if (x instanceof ConstantOperand && y instanceof ConstantOperand)
		{
			c1 = x.holder().constant();
			c2 = y.holder().constant();
		}
		else return NoOperand.empty();
		NumericConstant result;
		if (this.type == CfType.INT)
		{
			int value = applyInt (c1.value(), c2.value());
			// The folded value gets a fresh result from block.emit with the int spec. Any type
			// other than INT takes the long branch below.
			result = new NumericConstant(block.emit (this.resultType(), Specs.intSpec()), value);
		}
		else if (!assertionsDisabled && this.type != CfType.LONG) throw new AssertionError();
		else
		{
			// shift distances stay int even for long operands
			long value = applyLong (c1.asLong(), this instanceof ShlOperation || this instanceof ShrOperation || this instanceof UshrOperation ? c2.value() : c2.asLong());
			result = new NumericConstant(block.emit (this.resultType(), Specs.longSpec()), value);
		}
		return new ConstantOperand (result);
	}

	@Override
	public final void compute(ComplexOp allocation)
	{
		// s1 is the slot of the first input and s2 is the slot of this operation's own block, the
		// destination.
		Block x = this.firstBlock();
		Block x2 = this.getBlock();
		int s1 = allocation.slotOf (this.key(), x);
		int s2 = allocation.slotOf (this.key(), x2);
		Insn con;
		if (this.allowsConstant (allocation.constantsEnabled()))
		{
			x = this.secondBlock();
			int x1 = allocation.slotOf (this.key(), x);
			// In the two-address form the destination must also hold one input. If the first input
			// sits elsewhere, the operation must be commutative and the second input must be in
			// the destination, and s1 keeps the first input's slot. Otherwise s1 becomes the
			// second input's slot. For example, destination 3, first input 5 and second input 3
			// give build2(3, 5).
			if (s1 != s2)
			{
				if (!assertionsDisabled && !this.isCommutative()) throw new AssertionError();
				if (!assertionsDisabled && x1 != s2) throw new AssertionError();
			}
			else
			{
				s1 = x1;
			}

			Insn it3;
			if (this.type == CfType.INT)
			{
				it3 = this.buildInt2 (s2, s1);
			}
			else if (this.type == CfType.LONG)
			{
				it3 = this.buildLong2 (s2, s1);
			}
			else throw new ValidationException ("Unexpected type " + this.type);

			con = it3;
		}
		else
		{
			Insn it2;
			// When the second block is a numeric constant rather than a left operand, its value is
			// encoded directly instead of a slot, unless it needs lit16 (4-bit slots) past slot 15.
			if (this.takesLiteral (s2, s1))
			{
				NumericConstant cst;
				if (!assertionsDisabled && !this.isSlotNumeric (this.secondBlock())) throw new AssertionError();
				cst = this.secondBlock().operand().constant();
				if (cst.isShifted())
				{
					it2 = this.buildIntShift (s2, s1, cst.value());
				}
				else
				{
					if (!assertionsDisabled && !cst.isSigned()) throw new AssertionError();
					it2 = this.buildLongShift (s2, s1, cst.value());
				}

				con = it2;
			}
			else
			{
				x = this.secondBlock();
				// In the three-address form the destination, the first input and the second input
				// each pass their own slot.
				int rep3 = allocation.slotOf (this.key(), x);
				Insn cluster;
				if (this.type == CfType.INT)
				{
					cluster = this.buildInt3 (s2, s1, rep3);
				}
				else if (this.type == CfType.LONG)
				{
					cluster = this.buildLong3 (s2, s1, rep3);
				}
				else throw new ValidationException ("Unexpected type " + this.type);

				con = cluster;
			}
		}

		// Only the single chosen instruction is handed to the allocation for this operation.
		allocation.emit (this, con);
	}

	@Override
	public final boolean isLeft(Block b)
	{
		// The first block is always a left operand. The second counts as one only when
		// isSlotNumeric is false for it.
		if (b == this.firstBlock()) return true;
		if (!assertionsDisabled && b != this.secondBlock()) throw new AssertionError();
		else return !this.isSlotNumeric (b);
	}

	@Override
	public final boolean isBinary()
	{
		return true;
	}

	public BinaryOperation (CfType category, Block lhs, Block self, Block rhs)
	{
		super(category, lhs, self, rhs);
	}

	@Override
	public final void visit(OperationTable e)
	{
		// The key pairs the operation kind with the value type, so the int and long forms of one
		// kind are recorded separately.
		e.record (new OperationKey (this.getType(), this.type), this);
	}

	public abstract LogicalOp getType();

	@Override
	public final BinaryOperation self()
	{
		return this;
	}

	public abstract Insn buildLong3 (int lhs, int location, int rhs);

	public abstract Insn buildInt3 (int lhs, int location, int rhs);

	public abstract Insn buildIntShift (int lhs, int location, int bits);

	public abstract Insn buildLongShift (int lhs, int location, int bits);

	public abstract Insn buildInt2 (int lhs, int location);

	public abstract Insn buildLong2 (int lhs, int location);
}
