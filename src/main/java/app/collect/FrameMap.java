/*
 * Maps each Descriptor2 key, compared by identity, to an identity-based SafeMap of Context2
 * values. transform and merge leave this map unchanged and build a new FrameMap, while addValue
 * changes it in place. merge copies this map's sets and then unions in the other state's sets.
 * transform rewrites every key and context through a NodeTransformer and a Resolver. The match and
 * forEach methods scan every context in every set.
 */
package app.collect;

import java.util.Collection;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.function.Consumer;
import java.util.function.Predicate;

import analysis.resolve.Context2;
import analysis.resolve.Descriptor2;
import analysis.resolve.Element;
import analysis.resolve.ElementInfo;
import analysis.resolve.NodeTransformer;
import analysis.resolve.Resolver;

public final
class FrameMap extends AbstractFrameState
{
public final
Map<Descriptor2,SafeMap> entries;

public
FrameMap()
{
	this(new IdentityHashMap<>());
}
/**
 * The three factories ignore the descriptor and each return a new empty identity SafeMap; they
 * serve as computeIfAbsent mapping functions.
 */
public static SafeMap createFrame(final Descriptor2 clazz)
{
	return SafeMap.newIdentityMap();
}
public static SafeMap createEmptyFrame(final Descriptor2 clazz)
{
	return SafeMap.newIdentityMap();
}
public static SafeMap createDefaultFrame(final Descriptor2 clazz)
{
	return SafeMap.newIdentityMap();
}
public
FrameMap(IdentityHashMap<Descriptor2,SafeMap> storage)
{
	entries = storage;
}
@Override
public final
FrameMap asFrameMap()
{
	return this;
}
@Override
public final
boolean isEmpty()
{
	return entries.isEmpty();
}
@Override
public final
FrameMap transform(final Resolver resolves,final NodeTransformer accept)
{
	final var
	storage = new IdentityHashMap<Descriptor2,SafeMap>();
	entries.forEach((oKey,value)->mergeFrames(storage,accept,resolves,oKey,value));
	return new FrameMap(storage);
}
@Override
public final
AbstractFrameState merge(final AbstractFrameState state)
{
	// An empty other state adds nothing, so this instance itself is returned rather than a new
	// map.
	if( state.isEmpty() )
	{
		return this;
	}
	
	IdentityHashMap<Descriptor2,SafeMap>
	storage = new IdentityHashMap<>();
	
	// This map's sets are stored as copies so that the union below does not add to them; keys
	// present only in the other state get a fresh set from mergeInto.
	entries.forEach((oKey,value)->putCopy(storage,oKey,value));
	var thatEntries = state.asFrameMap().entries;
	thatEntries.forEach((oKey,value)->mergeInto(storage,oKey,value));
	return new FrameMap(storage);
}
public final
boolean addValue(Descriptor2 unique,Context2 value)
{
	// Creates the set on first use of a descriptor and returns putEntry's result, which forEach
	// relies on being true only for a context not already present.
	return entries.computeIfAbsent(unique,FrameMap::createFrame).putEntry(value);
}
@Override
public final
boolean anyMatch(Predicate<Context2> predicate)
{
	// Stops at the first context that passes; with no sets or only empty sets the result is false.
	var
	that = entries.values();
	var
	that1 = that.iterator();
	do
	{
		if( !that1.hasNext() )
		{
			return false;
		}
		SafeMap item = that1.next();
		
		Iterator<Context2> that2 = item.iterator();
		while( that2.hasNext() )
		{
			if( predicate.test(that2.next()) )
			{
				return true;
			}
		}
	}
	while( true );
}
@Override
public final
boolean allMatch(Predicate<Context2> predicate)
{
	// Returns false at the first failing context; with no contexts at all the result is true.
	var
	that = entries.values();
	var
	that2 = that.iterator();
	do
	{
		if( !that2.hasNext() )
		{
			return true;
		}
		var
		that3 = that2.next();
		
		var
		that4 = that3.iterator();
		do
		{
			if( !that4.hasNext() )
			{
				break;
			}
			if( !predicate.test(that4.next()) )
			{
				return false;
			}
		}
		while( true );
	}
	while( true );
}
@Override
public final
boolean anyDifferentKind(Element kind)
{
	// Element kinds are compared by reference, so the result is true as soon as one context's
	// element is a different object from kind.
	Collection<SafeMap> entries0 = entries.values();
	
	var
	entries1 = entries0.iterator();
	
	do
	{
		if( !entries1.hasNext() )
		{
			return false;
		}
		var
		frm = entries1.next();
		
		Collection<Context2> that2 = 
		frm;
		
		Iterator<Context2> that3 = 
		that2.iterator();
		
		do
		{
			if( !that3.hasNext() )
			{
				break;
			}
			Context2 item = that3.next();
			
			if( item.getElement() != kind )
			{
				return true;
			}
		}
		while( true );
	}
	while( true );
}
public static
void acceptIf
(final Predicate<Descriptor2> schema,Consumer<Descriptor2> source,Descriptor2 unique,SafeMap value)
{
	if( schema.test(unique) )
	{
		source.accept(unique);
	}
}
public final
void forEachMatching(Consumer<Descriptor2> backing,final Predicate<Descriptor2> schema)
{
	if( entries != null )
	{
		entries.forEach((oKey,oVal)->acceptIf(schema,backing,oKey,oVal));
	}
}
public static
void mergeInto(final Map<Descriptor2,SafeMap> storage,Descriptor2 unique,SafeMap value)
{
	storage.computeIfAbsent(unique,FrameMap::createEmptyFrame).putAll(value);
}
@Override
public final
void forEach(Consumer<Context2> render)
{
	// contexts reached through several frames are passed on only once
	var
	that = SafeMap.newIdentityMap();
	if( entries != null )
	{
		var
		that0 = entries.values().iterator();
		do
		{
			if( !that0.hasNext() )
			{
				break;
			}
			var
			that1 = that0.next().iterator();
			
			do
			{
				if( !that1.hasNext() )
				{
					break;
				}
				Context2 set0 = that1.next();
				if( that.putEntry(set0) )
				{
					render.accept(set0);
				}
			}
			while( true );
		}
		while( true );
	}
	return;
}
public static
void mergeFrames
(final Map<Descriptor2,SafeMap> storage,final NodeTransformer check,final Resolver resolves,final Descriptor2 lClass,SafeMap ctxList)
{
	// The descriptor is mapped first, so old descriptors that map to the same new one share a
	// single set.
	Descriptor2
	uNiQue = check.accumulateOne(null,lClass);
	var
	frm = storage.computeIfAbsent(uNiQue,FrameMap::createDefaultFrame);
	var
	that2 = ctxList.iterator();
	do
	{
		if( !that2.hasNext() )
		{
			break;
		}
		var
		oCtx = that2.next();
		var
		oEnt = oCtx;
		// Each context's key is rewritten, the resolver gives the new key's element info, and the
		// child context found under the new key is what gets stored.
		var
		mKey = check.transformValue(null,oEnt.getKey());
		
		var
		newCtx = mKey.lookupChild(ElementInfo.of(resolves.resolve(mKey)));
		assert newCtx != null : StringBuilders.of("Unable to map context: ").append(oEnt.getName()).toString();
		frm.putEntry(newCtx);
	}
	while( true );
	return;
}
public static
void putCopy(final Map<Descriptor2,SafeMap> storage,Descriptor2 unique,SafeMap value)
{
	// Stores SafeMap.copyOf of the set rather than the set itself; merge then adds the other
	// state's contexts to these stored sets through mergeInto.
	storage.put(unique,SafeMap.copyOf(value));
	return;
}
}
