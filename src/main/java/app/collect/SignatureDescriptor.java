/*
 * Bundles a receiver type, a namespace kind, a result type, parameter types and an argument
 * element into final fields with getters. toSignature builds a Signature from only the result and
 * parameter types. The parameter array is stored as given, so the caller and this holder share it.
 */
package app.collect;

import analysis.resolve.ColumnRef;
import analysis.resolve.ElementInfo;
import analysis.resolve.Namespace;
import analysis.resolve.ParameterType;
import analysis.resolve.Tag;

public final class SignatureDescriptor
{
	public final ColumnRef receiverType;
	public final Namespace kind;
	public final ColumnRef resultType;
	public final ParameterType[] parameterTypes;

	public final ElementInfo argument;

	/**
	 * The trailing int is accepted but not used; this constructor only delegates to the
	 * five-argument one.
	 */
	public SignatureDescriptor(ColumnRef receiverType, Namespace kind, ColumnRef resultType, ParameterType[] parameterTypes, ElementInfo argument, int marker) {
		this(receiverType, kind, resultType, parameterTypes, argument);
	}

	public Signature toSignature() {return Signature.resultType(resultType, parameterTypes);}

	public SignatureDescriptor(ColumnRef receiverType, Namespace kind, ColumnRef resultType, ParameterType[] parameterTypes, ElementInfo argument) {
		this.receiverType = receiverType;
		this.kind = kind;
		this.resultType = resultType;
		this.parameterTypes = parameterTypes;
		this.argument = argument;
	}

	public final ColumnRef getReceiverType() {return receiverType;}
	public final ParameterType[] getParameterTypes() {return parameterTypes;}
	public final ElementInfo getArgument() {return argument;}
	/**
	 * The argument must be non-null here, because it is dereferenced to read its type.
	 */
	public final Tag getArgumentType() {return argument.getType();}
	public final ColumnRef getResultType() {return resultType;}
}
