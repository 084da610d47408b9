/*
 * One call takes every part of a class at once, from owner type and kind to links, sinks and
 * symbol key, and gives back the finished Frame; the raw Lists leave their element types to
 * implementations.
 */
package analysis.resolve;

import java.util.List;

import app.binding.SymbolTable;
import app.collect.Scope;
import app.collect.Spans.Span;

/** Makes a class of one kind from all its parts (MatcherSpec). */
public interface Creator {
    Frame create(Tag owner, Scanning.Scanner.Kind kind, Span span, AccessFlags marker, Tag enclosingClass,
            ImmutableArraySet itemNames, ColumnRef enclosingClassName, Scope scope, List names, EnclosingMethod type,
            List argTypes, Builder.Decision decision, Config cursor, Link[] inSinks, Link[] outSinks,
            Element[] inLinks, Element[] outLinks, boolean hasVarargs, ElementInfo.Mode mode,
            SymbolTable.SymbolKey slot);
}
