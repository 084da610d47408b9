/*
 * Supplies class-constant entries for class expressions, building each entry at most once per
 * environment tag and expression key and reusing it afterwards. provide sends class expressions to
 * getOrCreateEntry, which finds the tag's page map in cache and, on a miss, calls createEntry
 * while holding that page map's lock. createEntry has the loader's builder resolve the element and
 * collects the Binder passed to the callback into a CachedEntry. It then attaches the element and
 * records the entry in the sink, and provide instantiates the cached entry for the caller's
 * expression.
 */
package app.collect;

import java.util.Collection;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Consumer;
import java.util.function.Function;

import analysis.resolve.ClassContext;
import analysis.resolve.Context2;
import analysis.resolve.Descriptor;
import analysis.resolve.ElementInfo;
import analysis.resolve.Tag;
import app.binding.Binder;
import app.binding.SymbolTable;
import app.collect.ClassConstantProvider.Collector;
import app.collect.ClassConstantProvider.Sink;

public final class CachedResolver implements ClassConstantProvider {

	/**
	 * Two levels: each environment tag maps to its own page map, which maps a class expression key
	 * to its CachedEntry.
	 */
	public final ConcurrentHashMap cache = new ConcurrentHashMap();
	public final ClassContext loader;

	public CachedResolver(ClassContext loader) { 
        super(); 
        this.loader = loader; 
    }

	private void addEntry(Collector<CachedEntry> out, Context2 env, ClassExpr cfRef, Binder ref) {
		out.add(new CachedEntry(ref, loader, env, cfRef));
	}

	public final CachedEntry createEntry(ClassExpr cfRef, Context2 env, TypeNameWriter broker, Sink log) {
		Collector<CachedEntry> entryConsumer = new Collector<>();
		// the callback collects the entry built for the resolved binding
		ElementInfo context =
		    loader.getBuilder()
		        .resolveElement(
		            CachedResolver::entryKey,
		            broker.createWriter(), loader,
		            (Consumer<Binder>) ref -> addEntry(entryConsumer, env, cfRef, ref));
		// Reads the entry that the callback added while resolveElement ran; the element info can
		// only be attached afterwards because it is the return value of that same call.
		CachedEntry cachedEntry = entryConsumer.result();
		cachedEntry.setElement(context);
		log.record(cachedEntry, env);

		return cachedEntry;
	}

	public final CachedEntry getOrCreateEntry(ClassExpr cfRef, Context2 env, TypeNameWriter broker, Sink log) {
		Map<Object, CachedEntry> map =
		    (Map<Object, CachedEntry>) cache.computeIfAbsent(env.tag(),
		        (Function<Tag, Map>) CachedResolver::newPageMap);
		CachedEntry c = map.get(cfRef.getKey());
		// The unlocked get serves the common hit; the second get inside the lock stops two threads
		// that both missed from each building, logging and storing an entry for the same key.
		if (c == null) {
			// synchronize on page map to avoid dupe symbols
			synchronized (map) {
				c = map.get(cfRef.getKey());
				if (c == null) {
					c = createEntry(cfRef, env, broker, log);
					map.put(cfRef.getKey(), c);
				}
			}
		}
		return c;
	}

	@Override
	public final Collection provide(
	    CfExpr ref, Frame bytecode, Location e, Sink log, Context2 env, TypeNameWriter broker, AbstractResolver r,
	    Descriptor stream) {
		if (ref instanceof ClassExpr) {
			ClassExpr cfRef = ref.toClassExpr();
			CachedEntry entries = getOrCreateEntry(cfRef, env, broker, log);
			return entries.instantiate(cfRef, log, env, broker);
		}
		// Non-class expressions yield null rather than an empty collection; accepts applies the
		// same ClassExpr test, so callers can check it first.
		return null;
	}

	@Override
	public final boolean accepts(Context2 env, CfExpr ref) {
		return ref instanceof ClassExpr;
	}

	public static Map newPageMap(Tag i) {
		return new ConcurrentHashMap<>();
	}

	public static SymbolTable.SymbolKey entryKey(SymbolTable tr) {
		return tr.symbolKey;
	}
}
