/*
 * Decides which call sites of a FlowGraph may be inlined and inlines them in repeated rounds.
 * computeEligibility judges a callee's ElementInfo once and caches the verdict. inlineCallSites
 * gathers special and Invoke instructions, drops sites that are ineligible or rejected by the
 * Checker, and transfers each accepted site into the graph. Rounds repeat until one changes
 * nothing. Afterwards it may replay inlining for certain special calls, and after any failed
 * transfer it restores the graph through Rollback.
 */
package app.collect;

import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Function;
import java.util.function.Predicate;

import analysis.resolve.ClassContext;
import analysis.resolve.Context2;
import analysis.resolve.Element;
import analysis.resolve.ElementInfo;
import analysis.resolve.Key;

public final class Inliner
{
/**
 * Shared across threads, so verdicts are stored with putIfAbsent and the first stored verdict
 * wins.
 */
public final
ConcurrentHashMap<ElementInfo,eligiblity>
eligiblityCache = new ConcurrentHashMap<>();

public static
boolean isCandidate(AbstractInstruction insn)
{
	if( insn.isSpecial() )
	{
		return true;
	}
	else if( insn instanceof Invoke )
	{
		return true;
	}
	return false;
}
public final
eligiblity computeEligibility(ClassContext clazz,Context2 caller,ElementInfo invokee)
{
	var
	eligibility = eligiblityCache.get(invokee);
	if( eligibility == null )
	{
		// Missing, excluded, recursive or non-program callees are ruled out without scanning their
		// elements.
		if( invokee == null || invokee.isExcluded()
		||
		isRecursive(invokee) || !invokee.isProgram() )
		{
			eligibility = eligiblity.NOT_ELIGIBLE;
		}
		else
		{
			// an element keyed like the calling method rules the invokee out
			var
			keyedAsCaller = false;
			Iterator<Element> elements = invokee.getElements().iterator();
			while( elements.hasNext() )
			{
				var
				element = elements.next();
				// Owner and name are compared by reference, not with equals.
				if( element.getKey().owner == caller.getOwner()
				&&
				element.getKey().name == caller.element.key.name )
				{
					keyedAsCaller = true;
					break;
				}
			}
			
			// An element keyed like the caller, or a class initializer, rules the callee out;
			// otherwise it is eligible when enabled in settings, or else when its flags do not
			// match the class pattern.
			eligibility =
			keyedAsCaller || hasConflict(invokee, clazz) ?
			
			eligiblity.NOT_ELIGIBLE :
			
			clazz.getOptions().settings.enabled
			||
			!clazz.getPattern().matches(invokee.flags) ?
			
			eligiblity.ELIGIBLE :
			
			eligiblity.NOT_ELIGIBLE ;
		}
		
		var
		existing = eligiblityCache.putIfAbsent(invokee,eligibility);
		assert( existing == null || existing == eligibility );
		// If another thread stored a verdict first, that verdict is returned, so every caller sees
		// the same value.
		if( existing != null )
		{
			eligibility = existing;
		}
	}
	return eligibility;
}
public final
void inlineCallSites
(
ClassContext clazz,Rollback rollback,FlowSink sink,
InlineOptions budget,Context2 parent,FlowGraph flow,Tracer trace
,Listener listener,Listener debugWriter
,final Flags flags,InlineOptions options
)
{
	var replay = false;var failed = false;
	
	List<AbstractInstruction> siteList = flow.filterInstructions((Predicate<AbstractInstruction>)Inliner::isCandidate);
	
	// The loop ends after a round with no inlined site, which also ends retries of sites that keep
	// failing validation.
	do
	{
		var changed = false;
		Iterator<AbstractInstruction> sites = siteList.iterator();
		while( sites.hasNext() )
		{
			var site = sites.next();
			var
			compute = new CallSiteAnalysis(clazz,flags,(Function<ElementInfo,eligiblity>)invokee->computeEligibility(clazz, parent, invokee),listener,parent,site);
			if( compute.evaluate() != eligiblity.ELIGIBLE )
			{
				sites.remove();
				
				continue;
			}
			if( (compute.status()) != eligiblity.ELIGIBLE )
			{
				sites.remove();
				
				continue;
			}
			// sites that do not validate stay in the list for the next round
			if( compute.validate(options) != null )
			{
				continue;
			}
			var
			inline = new InlineContext(clazz,parent,flow,listener);
			
			var
			checker = new Checker(clazz,inline,compute.getCallSite());
			
			// A true result from the checker drops the site without inlining it.
			if( checker.check(flow,compute.getFrame(),compute.getSignature(),compute.getFlags()) )
			{
				sites.remove();
				
				continue;
			}
			
			if( clazz.getParent() != null && site.isSpecial() )
			{
				var thisCtx = ElementInfo.of(clazz.lookup(site.asInvoke().getCallee().getHolder()));
				
				if( thisCtx != null )
				{
					var
					policy = PolicyFactory.create();
					
					// Replay is requested when the holder's owner carries the package or private
					// tag but its type carries neither.
					if
					(
					(
					thisCtx.owner == policy.packageTag ||
					thisCtx.owner == policy.privateTag ) &&
					!
					(
					thisCtx.type == policy.packageTag ||
					thisCtx.type == policy.privateTag )
					)
					{
						replay = true;
					}
				}
			}
			var
			target = Sets.newSet();
			
			var
			recorder = new Recorder(clazz,flow,target);
			try
			{
				// failed accumulates over all sites, so a single failed transfer triggers the
				// rollback below.
				failed |= compute.transferData(flow,target,recorder,inline);
			}
			catch( ProcessingException e )
			{
				assert( false );
				failed = true;
			}
			
			// The recorder is notified before the graph is reset to the collected target set and
			// finished after it.
			recorder.record(null);
			
			flow.reset(null,target);
			recorder.finish();
			
			assert( flow.isConsistent(clazz) );
			sites.remove();
			changed = true;
		}
		if( !changed )
		{
			break;
		}
	}
	while( true );
	
	if( replay )
	{
		Replay.run(clazz,this,(ThrowingConsumer<Replay,RuntimeException>)step->replayInlining(parent,flow,budget,trace,listener,flags,step));
	}
	if( failed )
	{
		rollback.restore(flow,parent,listener,debugWriter);
		
		rollback.commit(flow);
		// In strict mode, or when the parent has a target, the rollback stands and the sink is not
		// opened.
		if( clazz.getOptions().settings.strict || parent.info.getTarget() != null )
		{
			return;
		}
		sink.open(flow);
		
		sink.close(flow);
	}
}
public static
void replayInlining(Context2 parent,FlowGraph flow,InlineOptions budget,Tracer trace,Listener listener,Flags flags,Replay replay)
{
	replay.apply(parent,flow,budget,trace,listener,flags);
	
	return;
}
/**
 * True when a method of the class calls itself: inlining it would not end.
 */
public static
boolean isRecursive(ElementInfo invokee)
{
	for( Element method : invokee.getElements() )
	{
		for( Key call : method.getCalls() )
		{
			if( call == method.getKey() )
			{
				return true;
			}
		}
	}
	return false;
}
/**
 * True when the class has a static initializer: inlined elsewhere, its methods would no longer
 * initialize it when called.
 */
public static
boolean hasConflict(ElementInfo invokee,ClassContext clazz)
{
	for( Element method : invokee.getElements() )
	{
		if( method.getKey().name == clazz.getDescriptor().classConstructorName )
		{
			return true;
		}
	}
	return false;
}
}
