package app.collect;

import java.util.function.Consumer;

import analysis.resolve.Code;
import analysis.resolve.Descriptor2;
import analysis.resolve.Link;
import analysis.resolve.Key;
import text.Describable;

/**
 * A fluent builder for creating the code of a method that accesses a field.
 * This class supports both getting (`GETSTATIC`, `GETFIELD`) and setting
 * (`PUTSTATIC`, `PUTFIELD`) field values.
 */
public final class FieldAccessBuilder {

	public static FieldAccessBuilder create() {
		return new FieldAccessBuilder();
	}

	public FieldAccessBuilder() {}

	public Key ownerType;

	public FieldAccessKind receiverKind = FieldAccessKind.NONE;

	public FieldAccessKind valueKind = FieldAccessKind.NONE;

	public Descriptor2 field;

	/**
	 * Conditionally applies a sequence of operations to the builder instance. This
	 * method facilitates conditional construction by executing one of two provided
	 * instruction sets based on a boolean predicate.
	 *
	 * @param branch      The predicate that determines which instruction set to
	 *                    apply.
	 * @param ifTrue      An instruction set to be executed if {@code branch}
	 *                    is {@code true}.
	 * @param ifFalse     An instruction set to be executed if {@code branch}
	 *                    is {@code false}.
	 *
	 * @return The same {@code FieldAccessBuilder} instance to allow for method chaining.
	 */
	public FieldAccessBuilder branch(boolean branch, Consumer<FieldAccessBuilder> ifTrue, Consumer<FieldAccessBuilder> ifFalse) {
		(!branch ? ifFalse : ifTrue).accept(this);
		return this;
	}

	/**
	 * Sets the owner of the built code.
	 */
	public FieldAccessBuilder setOwnerType(Key owner) {
		this.ownerType = owner;
		return this;
	}

	/**
	 * Sets the value kind to {@link FieldAccessKind#STATIC}.
	 */
	public FieldAccessBuilder setStaticValue() {
		valueKind = FieldAccessKind.STATIC;
		return this;
	}

	/**
	 * Sets the value kind to {@link FieldAccessKind#INSTANCE}.
	 */
	public FieldAccessBuilder setInstanceValue() {
		valueKind = FieldAccessKind.INSTANCE;
		return this;
	}

	/**
	 * Sets the field to access. The receiver kind is determined by the
	 * {@code static} flag of the provided {@code FieldNode}.
	 */
	public FieldAccessBuilder setField(Link field) {
		// Both branches store the same descriptor; the field's static flag only decides whether a
		// receiver slot is emitted in build().
		if (field.getAccessFlags().isStatic()) {
			this.field = field.getDescriptor();
			receiverKind = FieldAccessKind.STATIC;
		} else {
			this.field = field.getDescriptor();
			receiverKind = FieldAccessKind.INSTANCE;
		}
		return this;
	}

	/**
	 * Builds the final `Code` object.
	 */
	public Code build() {

		// Field, owner and both kinds must be set before building; with assertions off, a missing
		// field or owner fails later with a NullPointerException.
		assert field != null;
		assert !receiverKind.isNone();
		assert !valueKind.isNone();
		assert ownerType != null;

		var argument = Buffer2.instructions();

		int max_stack = 0;
		int max_locals = 0;

		// The receiver, when present, takes local 0 and one stack slot.
		if (receiverKind.isPresent()) {
			argument.add(new ArgSlot(Category.OBJECT, 0));
			max_stack = 1;
			max_locals = 1;
		}

		// The value slot follows any receiver, so its local index equals max_locals so far; a long
		// or double value adds 2 to both counts.
		if (valueKind.isPresent()) {
			var type = Category.of(field.getType());
			argument.add(new ArgSlot(type, max_locals));
			max_stack += type.getSize();
			max_locals += type.getSize();
		}

		// 178 getstatic, 179 putstatic, 180 getfield, 181 putfield
		int compute = 178 + Bits.fromBoolean(valueKind.isPresent()) + (receiverKind.index() << 1);

		// The opcode is 178 plus one when a value is stored, plus index() doubled; any sum outside
		// 178..181 throws instead of emitting an unknown opcode.
		JumpInstruction2 instruction = switch (compute) {
			case 178 -> new GetStaticInsn(field, field);
			case 179 -> new PutStaticInsn(field, field);
			case 180 -> new GetFieldInsn(field, field);
			case 181 -> new PutFieldInsn(field, field);
			default -> throw new ValidationException("Unexpected opcode " + compute);
		};

		argument.add(instruction);

		// A getter leaves the field value on the stack, so the stack must hold at least its size,
		// e.g. 2 for a static long getter that started at 0.
		if (valueKind.isPresent()) {
			argument.add(new DefaultInlinePolicy());
		} else {
			var category = Category.of(field.getType());
			max_stack = Math.max(category.getSize(), max_stack);
			argument.add(new TypeInsn(category));
		}

		// The code is built with empty local-variable and line-number tables.
		Buffer2 localVariableTable = Buffer2.empty();
		Buffer2 lineNumberTable = Buffer2.empty();

		return new Code(ownerType.getOwner(), max_stack, max_locals, argument.toArray(), localVariableTable, lineNumberTable,
				Describable.UNKNOWN, Attributes2.empty());
	}
}
