/*
 * Builds the key of the method that a converting forwarding call reaches. It keeps the original
 * method's holder and name but takes its parameter and return types from what the conversions
 * produce or consume.
 */
package app.collect;

import analysis.resolve.ClassContext;
import analysis.resolve.Descriptor;
import analysis.resolve.Key;
import analysis.resolve.Tag;

/**
 * The method that a forwarding call with static conversions reaches (CallEmitter).
 */
public final class Synthesizer {
	private Synthesizer() {
	}

	/**
	 * The method of method's holder and name whose parameters are what the conversions give (a
	 * parameter without one keeps its type) and whose return type is what the result's
	 * conversion takes, or method's own.
	 */
	public static Key resolveCall(Key method, Key resultConversion, Key[] conversions, ClassContext context) {
		// There is one slot per parameter of method, and conversions must be at least that long,
		// with null meaning the parameter is kept; for (int, String) with conversions {k, null},
		// parameter 0 becomes k's return type and parameter 1 stays String.
		Tag[] parameters = new Tag[method.size()];
		for (int i = 0; i < parameters.length; i++) {
			parameters[i] = conversions[i] != null ? conversions[i].getReturnType() : method.getParam(i);
		}
		// The result conversion receives the call's result as its first parameter, so that
		// parameter's type is the return type asked for.
		Tag returnType = resultConversion != null ? resultConversion.getParam(0) : method.getReturnType();
		Descriptor factory = context.getDescriptor();
		return factory.createKey(method.getHolder(), factory.createNamespace(returnType, parameters), method.getName());
	}
}
