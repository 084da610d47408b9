/*
 * Holds a word list, a HashSet of the same words for membership lookups, and a case mode chosen
 * from a flag.
 */
package app.parser;

import java.util.HashSet;
import java.util.List;

import app.collect.CaseMode;
import app.collect.WordList;

public abstract class TokenList {
	private static final boolean assertionsOff = true;
	public final List words;
	public final HashSet wordSet;
	public final CaseMode caseMode;

	public TokenList(WordList words, boolean s) {
		// Because assertionsOff is the constant true, this null check never runs; a null list
		// fails at the HashSet copy instead.
		if (!assertionsOff && words == null) {
			throw new AssertionError();
		}
		this.words = words;

		this.wordSet = new HashSet(words);
		// true selects DONT_USE_MIXED_CASE and false selects USE_MIXED_CASE.
		this.caseMode = (s) ? CaseMode.DONT_USE_MIXED_CASE : CaseMode.USE_MIXED_CASE;
	}
}
