/*
 * Resolves symbolic references of several kinds against a class context and decides whether the
 * calling context may reach the result. Key-based lookups (static, direct, virtual, interface)
 * first rewrite the key through the linker with a mode option. They stop with NONE when the
 * rewritten key's pattern is empty, then ask the context's mapper for a resolution.
 * Descriptor-based lookups rewrite through accumulateOne and ask the mapper for a declaration
 * instead. Both paths end in checkCandidate, which combines access results for the candidate and
 * its frame, while tag-based methods delegate straight to AccessResult.check.
 */
package app.resolve;

import analysis.resolve.ClassContext;
import analysis.resolve.Context2;
import analysis.resolve.Declaration;
import analysis.resolve.Descriptor2;
import analysis.resolve.Element;
import analysis.resolve.ElementInfo;
import analysis.resolve.Frame;
import analysis.resolve.Key;
import analysis.resolve.Keynamer;
import analysis.resolve.NodeTransformer;
import analysis.resolve.Resolution;
import analysis.resolve.Tag;
import app.access.Accessibility;
import app.binding.Pattern2;
import app.collect.Builder;
import app.collect.Member;
import app.collect.Evaluator;
import app.collect.Names;
import app.collect.Options2;
import app.graph.Mapper;

/**
 * Resolves member references and checks whether they are accessible from the calling context.
 */
public final class MethodResolver {

	public ClassContext context;
	public NodeTransformer linker;
	/**
	 * Read only by resolveStatic: when cleared by disableChecks, a direct candidate whose
	 * canonicalized tag maps to an applicable frame is denied before the usual check runs.
	 */
	public boolean checksEnabled = true;

	public MethodResolver(ClassContext context, NodeTransformer linker) {
		this.context = context;
		this.linker = linker;
	}
	
	public final AccessResult resolveStatic(Key key, Context2 context) {
		NodeTransformer linker = this.linker;
		Options2 options = Options2.STATIC;
		// The rewrite result is cast to Key, so rewrite must yield a Key for the STATIC option or
		// this throws ClassCastException.
		Key resolved = (Key) linker.rewrite(key, context.getScope(), options, null).getResult();

		// An empty pattern means there is nothing to resolve; returning NONE keeps this apart from
		// a DENIED outcome.
		if (resolved.pattern.isEmpty()) {

			return AccessResult.NONE;
		}

		Mapper mapper = this.context.getMapper();
		Resolution resolution = mapper.resolve(resolved);
		// elementFor builds a concrete element, while resolveDirect passes abstractElementFor to
		// the same buildCandidate step.
		Builder<Resolution, ElementInfo, Keynamer, Element> build = Resolution::elementFor;
		// Null when the resolution is unresolved, which checkCandidate turns into DENIED.
		Element candidate = buildCandidate(resolution, context, build);
		
		if (!this.checksEnabled && candidate != null) {
			// The candidate's tag is canonicalized against the current transformer to look up its
			// frame in the class context.
			Frame frame = this.context.lookupFrame(linker.canonicalize(NodeTransformer.current(), candidate.getTag()));
			if ((frame != null) && frame.isApplicable() && candidate.isDirect()) {
				return AccessResult.DENIED;
			}
		}
		return checkCandidate(resolution.getFrame(), context, candidate);
	}
	
	/**
	 * A null candidate is DENIED before the frame is used. Otherwise the candidate's accessibility
	 * must be public or equal to that of the caller's alt tag. If it passes, one AccessResult is
	 * built from the qualified candidate tag and flags and one from the frame's tag and flags. The
	 * two are combined with the frame result passed first.
	 */
	public final AccessResult checkCandidate(Frame frame, Context2 context, Member candidate) {
		
		if (candidate == null) {
			return AccessResult.DENIED;
		}

		Mapper mapper = this.context.getMapper();
		Evaluator evaluator = mapper.getEvaluator();
		Tag tag = candidate.getTag();
		Pattern2 pattern = this.context.getPattern();
		Accessibility candidateFlags = evaluator.lookup(pattern, tag);
		
		// Reject elements that are neither public nor of the same accessibility as the caller's tag
		if (!candidateFlags.isPublic() && candidateFlags != evaluator.lookup(pattern, context.getAltTag())) {
			return AccessResult.DENIED;
		}
		
		Tag candidateTag = Names.qualify(this.linker, candidate.getTag());
		// From here the frame must be non-null; the assert only fires when the JVM runs with
		// assertions enabled.
		assert (frame != null);

		AccessResult left = AccessResult.create(context, candidateTag, candidate.getAccessFlags(), this.context);
		AccessResult right = AccessResult.create(context, frame.tag, frame.flags, this.context);
		AccessResult result = AccessResult.combine(right, left, this.context);
		return result;
	}

	/**
	 * Rewrites the descriptor with accumulateOne and a null first argument, lets the mapper
	 * declare it, and checks the declaration's candidate against its frame; resolveType,
	 * resolveSimple and resolvePackage repeat these exact steps.
	 */
	public final AccessResult resolveFunction(Descriptor2 descr, Context2 context) {

		NodeTransformer linker = this.linker;
		Descriptor2 rewritten = linker.accumulateOne(null, descr);

		Mapper mapper = this.context.getMapper();
		Declaration declaration = mapper.declare(rewritten );
		return checkCandidate(declaration.getFrame(), context, declaration.getCandidate());
	}

	public final AccessResult resolveType(Descriptor2 key, Context2 context) {

		NodeTransformer linker = this.linker;
		Descriptor2 rewritten = linker.accumulateOne(null, key);

		Mapper mapper = this.context.getMapper();
		Declaration declaration = mapper.declare(rewritten);
		return checkCandidate(declaration.getFrame(), context, declaration.getCandidate());
	}

	/**
	 * Same flow as resolveStatic with the DIRECT option and abstractElementFor, but without the
	 * branch that depends on checksEnabled.
	 */
	public final AccessResult resolveDirect(Key key, Context2 context) {
		NodeTransformer linker = this.linker;
		Options2 options = Options2.DIRECT;
		Key resolved = (Key) linker.rewrite(key, context.getScope(), options, null).getResult();

		if (resolved.pattern.isEmpty()) {
			return AccessResult.NONE;
		}
		Mapper mapper = this.context.getMapper();
		Resolution resolution = mapper.resolve(resolved);
		Builder<Resolution, ElementInfo, Keynamer, Element> build = Resolution::abstractElementFor;
		Element candidate = buildCandidate(resolution, context, build);
		return checkCandidate(resolution.getFrame(), context, candidate);
	}
	
	/**
	 * Uses findResolution with interface lookup off; a resolution that is not found is DENIED
	 * rather than NONE, and its target is checked directly without building an element.
	 */
	public final AccessResult resolveVirtual(Key key, Context2 context) {

		NodeTransformer linker = this.linker;
		Options2 options = Options2.VIRTUAL;
		Key resolved = (Key) linker.rewrite(key, context.getScope(), options, null).getResult();

		if (resolved.pattern.isEmpty()) {
			return AccessResult.NONE;
		}
		Mapper mapper = this.context.getMapper();
		boolean interfaceResolution = false;
		Resolution resolution = mapper.findResolution(resolved, interfaceResolution);
		if (!resolution.isFound()) {
			return AccessResult.DENIED;
		}
		Member candidate = resolution.getTarget();
		return checkCandidate(resolution.getFrame(), context, candidate);
	}
	
	/**
	 * Interface counterpart of resolveVirtual: identical except the INTERFACE option and
	 * findResolution with interface lookup on.
	 */
	public final AccessResult resolveInterfaceMethod(Key key, Context2 context) {
		
		NodeTransformer linker = this.linker;
		Options2 options = Options2.INTERFACE;
		Key resolved = (Key) linker.rewrite(key, context.getScope(), options, null).getResult();

		if (resolved.pattern.isEmpty()) {
			return AccessResult.NONE;
		}
		Mapper mapper = this.context.getMapper();
		boolean interfaceResolution = true;
		Resolution resolution = mapper.findResolution(resolved, interfaceResolution);
		if (!resolution.isFound()) {
			return AccessResult.DENIED;
		}
		Member candidate = resolution.getTarget();
		return checkCandidate(resolution.getFrame(), context, candidate);
	}
	
	public final AccessResult resolveSimple(Descriptor2 key, Context2 context) {

		NodeTransformer linker = this.linker;
		Descriptor2 rewritten = linker.accumulateOne(null, key);

		Mapper mapper = this.context.getMapper();
		Declaration declaration = mapper.declare(rewritten);
		return checkCandidate(declaration.getFrame(), context, declaration.getCandidate());
	}



	/**
	 * Uses no resolver state: it grants SAMECLASS access labelled with the caller's class name.
	 */
	public static AccessResult sameClassAccess(Context2 context) {
		
		return new AccessResult(AccessLevel.SAMECLASS, context.getClassName());
	}

	/**
	 * Each tag-based check, here and in resolveCatch, resolveClass, resolveFinal, resolveIf,
	 * resolveImplements, resolveImport and resolveStrictfp, is the same single call with the
	 * resolver's class context.
	 */
	public final AccessResult resolveAbstract(Tag key, Context2 context) {

		return AccessResult.check(this.context, key, context);
	}


	public final AccessResult resolveCatch(Tag key, Context2 context) {
				
		return AccessResult.check(this.context, key, context);
	}

	public final AccessResult resolveClass(Tag key, Context2 context) {
		
		return AccessResult.check(this.context, key, context);
	}

	public final ClassContext getContext() {
		return context;
	}
	
	public final AccessResult resolveFinal(Tag key, Context2 context) {
 
		return AccessResult.check(this.context, key, context);
	}
	
	public final AccessResult resolveIf(Tag key, Context2 context) {
		
		return AccessResult.check(this.context, key, context);
	}

	public final AccessResult resolveImplements(Tag key, Context2 context) {
		
		return AccessResult.check(this.context, key, context);
	}
	

	public final AccessResult resolveImport(Tag key, Context2 context) {
	
		return AccessResult.check(this.context, key, context);
	}

	public final NodeTransformer getLinker() {
		return linker;
	}
	
	public final AccessResult resolveStrictfp(Tag key, Context2 context) {
		
		return AccessResult.check(this.context, key, context);
	}
	
	/**
	 * One-way switch: nothing in this class sets checksEnabled back to true.
	 */
	public final void disableChecks()
	{
	  checksEnabled = false;
	}
	
	/**
	 * Returns null for an unresolved resolution; otherwise hands the resolution, the caller's
	 * lookup and the context's mapper to the builder. The mapper is cast to Keynamer, so a mapper
	 * of another type throws ClassCastException here.
	 */
	public final Element buildCandidate(Resolution resolution, Context2 context,
		    Builder<Resolution, ElementInfo, Keynamer, Element> builder) {
	    if (!resolution.isResolved()) {
	      return null;
	    }
	    ElementInfo lookup = context.getLookup();
	    ClassContext dependencyContext = this.context;
	    Keynamer mapper = (Keynamer) dependencyContext.getMapper();
	    return builder.build(resolution, lookup, mapper);
	  }
	
	public final AccessResult resolvePackage(Descriptor2 descr, Context2 context) {
		
		NodeTransformer linker = this.linker;
		Descriptor2 rewritten = linker.accumulateOne(null, descr);

		Mapper mapper = this.context.getMapper();
		Declaration declaration = mapper.declare(rewritten);
		return checkCandidate(declaration.getFrame(), context, declaration.getCandidate());
	}
	
}
