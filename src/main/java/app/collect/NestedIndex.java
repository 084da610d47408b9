/*
 * Records, for each outer type, which inner types were visited and with which markers, then passes
 * every visit on to an optional next visitor. lookup returns the inner map for an outer type, or
 * null if none was recorded.
 */
package app.collect;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import model.annotated.AnnotatedType;
import model.annotated.Visitor;

public class NestedIndex implements Visitor {

	public final HashMap<AnnotatedType, Map<AnnotatedType, Set<Marker>>> index = new HashMap<>();
	public final Visitor delegate;

	public NestedIndex(Visitor next) { 
        this.delegate = next;
    }

	@Override
	public final void accept(AnnotatedType inner, AnnotatedType outer, Marker visit) {
		// Index levels are outer type, then inner type, then a set of markers; a repeated (inner,
		// outer, marker) visit adds nothing new because the markers are kept in a HashSet.
		index
		    .computeIfAbsent(outer, NestedIndex::newInnerMap)
		    .computeIfAbsent(inner, NestedIndex::newInnerSet)
		    .add(visit);
		// forward to the delegate, if any
		if (delegate != null) {
			delegate.accept(inner, outer, visit);
		}
	}

	public static Set<Marker> newInnerSet(AnnotatedType key) {
		return new HashSet<>();
	}

	public static Map<AnnotatedType, Set<Marker>> newInnerMap(AnnotatedType key) {
		return new HashMap<>();
	}

	public Map<AnnotatedType, Set<Marker>> lookup(AnnotatedType u) {
		return index.get(u);
	}
}
