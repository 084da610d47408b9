/*
 * Builds a token list from the naming words and mixed-case setting in a class context's options,
 * and adds a new StateHolder.
 */
package app.parser;

import analysis.resolve.ClassContext;

public final class ParserState extends TokenList {
	public final StateHolder state = new StateHolder();

	public ParserState(ClassContext classContext) {
		super(classContext.getOptions().getNaming().getWords(), classContext.getOptions()
				.getNaming().dontUseMixedCase());
	}
}
