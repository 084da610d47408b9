/*
 * Holds one MethodKey that can be set directly or through apply; on accept it forwards that value
 * to the visitor's apply when the visitor is a Tag.
 */
package app.collect;

public final class MutableValue extends Tag implements Applicable {
	public MethodKey value;

	public MutableValue() {
		super(0);
	}

	public final void setValue(MethodKey value) {
		this.value = value;
	}

	public final MethodKey getValue() {
		return value;
	}

	@Override
	public final void apply(MethodKey value) {
		this.value = value;
	}

	@Override
	public final void accept(Visitable visitor) {
		// A visitor that is no Tag is rejected below.
		Visitable visitor1 = visitor;

		if (!(visitor1 instanceof Tag))
			throw new IllegalArgumentException("Failed requirement.".toString());

		((Tag) visitor1).apply(value);
	}
}
