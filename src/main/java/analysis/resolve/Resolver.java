/*
 * Resolves tags and keys to frames: implementors supply lookup, toPackage and getContext, and the
 * default methods route their work through lookup.
 */
package analysis.resolve;

import app.collect.ItemSource;

public interface Resolver {
	default Frame lookupFrom(Tag from, Context2 ctx) {
		return chooseTarget(ctx.info(), from);
	}
	default Frame chooseTarget(ElementInfo info, Tag owner) {
		// Returns the given info itself when owner is its target, so a lookup happens only for
		// other owners.
		return owner != info.target ? lookupDirect(owner) : info;
	}
	default ElementInfo lookupWrapped(Tag owner) {
		return ElementInfo.of(lookup(owner));
	}
	default Collected resolve(Key key) {
		Frame frame = lookup(key.getBaseOwner());
		if (frame != null) {
			var e = frame.transformer.findKey(key);
			if (e != null) return Collected.of(frame, e);
		}
		// Reached when the base owner has no frame or its transformer lacks the key.
		return null;
	}
	Descriptor getContext();
	default Frame lookupOwner(LabeledNode node) {return lookup(node.owner);}
	ItemSource toPackage(Tag type);
	Frame lookup(Tag type);
	default Frame lookupDirect(Tag baseOwner) {return lookup(baseOwner);}


	/** The method as a call from the source reaches it (BatchPlanner). */
	default Resolution resolve(Key key, Object source) {
		return new PathResolver(this::lookup, getContext()).resolveKey(key);
	}
}
