/*
 * A base for builders that turn an instruction list into Code for one holder class. build only
 * forwards to finish, which estimates the maximum stack height and locals in one pass; the
 * resulting Code gets empty buffers and empty attributes.
 */
package app.collect;

import java.util.List;

import analysis.resolve.ClassContext;
import analysis.resolve.Code;
import analysis.resolve.Descriptor2;
import analysis.resolve.Key;
import analysis.resolve.Tag;
import text.Describable;

/**
 * A builder of synthesized code for the class holder: finish makes the Code of an instruction
 * list, with the maximum stack and locals that the list needs.
 */
public abstract class BaseLowerer {
	public final ClassContext context;
	public final Tag holder;

	public BaseLowerer(ClassContext context, Tag holder) {
		this.context = context;
		this.holder = holder;
	}

	/**
	 * The code of the instructions. Argument loads, field loads and calls change the stack height
	 * by the sizes of what they pop and push; the locals are those that the loads read.
	 */
	public final Code finish(List list) {
		int stack = 0;
		int maxStack = 0;
		int maxLocals = 0;
		for (Object instruction : list) {
			// An argument load pushes its size and raises maxLocals to the slot just past it, so a
			// long at index 1 needs 3 locals.
			if (instruction instanceof ArgSlot) {
				ArgSlot load = (ArgSlot) instruction;
				stack += load.getKind().getSize();
				maxLocals = Math.max(maxLocals, load.getIndex() + load.getKind().getSize());
			} else if (instruction instanceof GetFieldInsn) {
				Descriptor2 field = ((GetFieldInsn) instruction).getLeftOperand();
				// A field load pops the one-slot receiver and pushes the field's size, so a long
				// field adds 1 to the height.
				stack += Category.of(field.getType()).getSize() - 1;
			} else if (instruction instanceof MethodInsn) {
				Key method = ((MethodInsn) instruction).getReceiver();
				for (int i = 0; i < method.size(); i++) {
					stack -= Category.of(method.getParam(i)).getSize();
				}
				// Opcode 184 is invokestatic, which has no receiver; every other call also pops
				// one receiver slot.
				stack -= ((MethodInsn) instruction).getOpcode() == 184 ? 0 : 1;
				// An instance call taking (int, long) and returning double changes the height by
				// -1 - 2 - 1 + 2 = -2.
				stack += method.getReturnType().isVoid() ? 0 : Category.of(method.getReturnType()).getSize();
			}
			// The maximum is sampled after each instruction; any other kind of instruction leaves
			// the height unchanged.
			maxStack = Math.max(maxStack, stack);
		}
		return new Code(holder, maxStack, maxLocals, (List<Object>) list, Buffer2.empty(), Buffer2.empty(),
				Describable.UNKNOWN, Attributes2.empty());
	}

	public final Code build(List list) {
		return finish(list);
	}
}
