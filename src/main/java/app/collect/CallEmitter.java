package app.collect;

import java.util.ArrayList;

import analysis.resolve.ClassContext;
import analysis.resolve.Code;
import analysis.resolve.Key;
import analysis.resolve.Tag;

/** Emits a call to {@link #opcode} that passes the parameters through, with optional static conversions. */
public final class CallEmitter extends BaseLowerer {
	/** The call to emit. */
	public final MethodInsn opcode;
	/** Static method applied to the call's result, or null. */
	public final Key extraArg;
	/** Static method applied to each parameter, one entry per parameter; entries may be null. */
	public final Key[] extraArgs;

	public CallEmitter(ClassContext context, Tag tag, MethodInsn opcodeRef, Key extraArgKey, Key[] extraArgsArr) {
		super(context, tag);

		opcode = opcodeRef;
		extraArg = extraArgKey;
		extraArgs = extraArgsArr;
	}

	public final Code buildBody() {
		Key key = opcode.getReceiver();
		Key key1 = Synthesizer.resolveCall(key, extraArg, this.extraArgs, context);

		ArrayList list = new ArrayList();
		// 184 is invokestatic, which takes no receiver
		boolean z = opcode.getOpcode() == 184;
		if (!z) {
			list.add(new ArgSlot(Category.of(key.tag), 0));
		}

		// Parameter slot offset: 1 when a receiver occupies slot 0, otherwise 0.
		int i7 = Bits.toInt(!z);
		int i8 = 0; // counter

		// extraArgs needs one entry per parameter. Each conversion is emitted right after its
		// parameter's load.
		for (int i1 = 0; i1 < key.size(); i1++) {
			Tag tag = key.getParam(i1);

			list.add(new ArgSlot(Category.of(tag), i8 + i7));
			Key arg = this.extraArgs[i1];

			if (arg != null) {
				list.add(new MethodInsn(184, arg, false));
			}

			// long and double take two slots. For an instance call with (long, int), the loads
			// come from slots 0, 1 and 3.
			if (tag == this.context.getDescriptor().longTag || tag == this.context.getDescriptor().doubleTag) {
				i8++;
			}

			i8++;
		}

		list.add(new MethodInsn(opcode.getOpcode(), key1, opcode.isInterface()));
		if (extraArg != null) {
			list.add(new MethodInsn(184, extraArg, false));
		}

		if (key.getReturnType().isVoid()) {
			list.add(new DefaultInlinePolicy());
		}
		else {
			list.add(new TypeInsn(Category.of(key.getReturnType())));
		}
		return finish(list);
	}
}
