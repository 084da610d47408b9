/*
 * Pairs a raw class type and a name with a list of argument descriptors and an optional outer
 * type, and renders them in descriptor-like form: toString concatenates the raw type, the name and
 * typeArgumentsString.
 */
package jvm.descriptor2;

import java.util.List;
import java.util.Objects;

import app.collect.Lists;
import app.collect.Joining;
import app.collect.Buffer2;

public final class ParameterizedType {

	public final ClassType rawType;

	public final String name;

	public final List<TypeDescriptor> typeArguments;

	/**
	 * May be null; equals and hashCode handle it through Objects, and typeArgumentsString prints
	 * "V" in its place.
	 */
	public final TypeDescriptor outerType;

	public ParameterizedType(final ClassType rawType, final String name,
			final Buffer2 typeArguments, final TypeDescriptor outerType) {
		assert rawType != null;
		assert name != null;
		this.rawType = rawType;
		this.name = name;
		this.typeArguments = typeArguments;
		this.outerType = outerType;
	}

	public ClassType getRawType() {
		return rawType;
	}

	public String getName() {
		return name;
	}

	public List<TypeDescriptor> getTypeArguments() {
		return typeArguments;
	}

	public TypeDescriptor getOuterType() {
		return outerType;
	}

	@Override
	public boolean equals(final Object o) {
		if (this == o) {
			return true;
		}
		if (!(o instanceof ParameterizedType)) {
			return false;
		}
		final ParameterizedType that = (ParameterizedType) o;
		return this.rawType.equals(that.rawType)
		    && this.name.equals(that.name)
		    && this.typeArguments.equals(that.typeArguments)
		    && Objects.equals(this.outerType, that.outerType);
	}

	@Override
	public int hashCode() {
		return Objects.hash(rawType, name, typeArguments, outerType);
	}

	public String typeArgumentsString() {
		// Joins the argument descriptors with no separator inside Joining.Brackets.PARENS, then
		// appends the outer type's descriptor; arguments intType and longType with no outer type
		// give "IJ" bracketed, followed by "V".
		return new StringBuilder()
		    .append(Joining.join("", Lists.map(getTypeArguments(), TypeDescriptor::getDescriptor),
		        Joining.Brackets.PARENS))
		    .append(getOuterType() == null ? "V" : getOuterType().getDescriptor())
		    .toString();
	}

	@Override
	public String toString() {
		return getRawType().toString() + getName() + typeArgumentsString();
	}
}
