/*
 * Maps a holder type, a field reference and the requesting method to a Declaration.
 */
package analysis.resolve;

/** Resolves a field access from a holder (HandleFlowAnalyzer). */
public interface Translator {
    Declaration resolveAccess(Tag holder, Descriptor2 field, Context2 method);
}
