/*
 * Maps a chain node's offset through a line table and returns a relabelled node, handing the work
 * to the fallback resolver whenever no mapping applies. resolve looks up the table for the owner's
 * tag in an identity cache, parsing it from the loader frame's target column the first time that
 * tag is seen. It then finds the range covering the offset, computes a source position and asks
 * the TextSource for a pattern. From that pattern it builds a Key. setLoader must run before
 * resolve, which asserts the loader is set.
 */
package app.collect;

import java.util.IdentityHashMap;
import java.util.Map;

import parsing.MalformedTextException;

import analysis.resolve.ClassContext;
import analysis.resolve.ColumnRef;
import analysis.resolve.Descriptor;
import analysis.resolve.Element;
import analysis.resolve.Frame;
import analysis.resolve.Key;
import analysis.resolve.Tag;
import analysis.resolve.Target;

public final class CachingResolver implements FallbackResolver {

    // Parsed tables per tag; a null value marks a tag without a table.
    public final IdentityHashMap cache;

    public final ClassContext source;

    public final Descriptor builder;

    public final FallbackResolver fallback;

    public final TextSource textSource;

    /**
     * Set through setLoader. resolve uses its id to pick the frame whose target column holds the
     * table text.
     */
    public Element loader;

    /**
     * Overwritten at the start of every resolve call, so it only ever reflects the most recent
     * lookup.
     */
    public ResolverCache.CacheTable currentTable = null;

    /**
     * The int argument is not used. This form builds the same resolver as the three-argument
     * constructor.
     */
    public CachingResolver(ClassContext source, FallbackResolver fallback, TextSource textSource, int ignored) {
        this(source, fallback, textSource);
    }

    public CachingResolver(ClassContext source, FallbackResolver fallback, TextSource textSource) {
        this.cache = new IdentityHashMap();
        this.source = source;
        // Fetched once here. Every ColumnRef and Key made in resolve comes from this descriptor.
        this.builder = source.descriptor();
        this.fallback = fallback;
        this.textSource = textSource;
    }

    public static void setLoader(CachingResolver resolver, Element loader) {
        resolver.loader = loader;
    }

    @Override
    public ChainNode resolve(ChainNode owner) {
        assert loader != null;
        final int offset = owner.data();
        final Tag tag = owner.getSymbol().tag;
        // The table for this owner's tag is read from the cache on every call.
        currentTable = (ResolverCache.CacheTable) cache.get(tag);
        // containsKey tells a tag stored with a null table apart from a tag never seen. A tag
        // without a table is therefore looked up and parsed only once, and later calls go straight
        // to the fallback.
        if (currentTable == null && !cache.containsKey(tag)) {
            final Frame frame = source.frameFor(loader.getId());
            final Target.Binding<ColumnRef> target = source.targetOf(frame);
            if (target != null) {
                // When the frame has no target, currentTable stays null and that null is cached
                // for the tag.
                currentTable = ResolverCache.parseTable(target.column.toString());
            }
            cache.put(tag, currentTable);
        }
        final ResolverCache.CacheTable table = currentTable;
        if (table == null)
            return fallback.resolve(owner);
        // floorEntry picks the range whose first offset is the largest one not above this offset.
        final Map.Entry<Integer, ResolverCache.CacheLine> cacheEntry = table.floorEntry(offset);
        if (cacheEntry == null)
            return fallback.resolve(owner);
        final int delta = offset - cacheEntry.getKey().intValue();
        // Past the range's last line (count source lines of increment lines each) nothing is mapped.
        final ResolverCache.Meta meta = cacheEntry.getValue().meta();
        if (delta >= meta.count * meta.increment)
            return fallback.resolve(owner);
        // Example: a range keyed at 100 with start 10, increment 2 and count 5 maps offset 107 to
        // delta 7 (below 10) and position 10 + 7/2 = 13. Offset 110 gives delta 10, which is not
        // below 10, so the earlier check already sent it to the fallback.
        final int position = meta.start + delta / meta.increment;
        try {
            final String classText = cacheEntry.getValue().file().text();
            final String pattern = textSource.lookup(position, classText);
            if (pattern == null)
                return fallback.resolve(owner);
            // The normalized class text becomes the first column of the built key.
            final String normalized = TextUtil.normalize(classText);
            // The pattern holds the owning class, ";;", then the rest. Both searches find the same
            // last separator, as a reference type's descriptor ends in ';', so rest starts two characters
            // after it: "X;;Y" gives "X" and "Y", "LX;;;Y" gives "LX;" and "Y".
            final int splitIndex = pattern.lastIndexOf(";;");
            assert (splitIndex > 0);
            final String owningClass = pattern.substring(0, splitIndex);
            final int nameIndex = pattern.lastIndexOf(";;");
            assert (nameIndex > 0);
            final String rest = pattern.substring(nameIndex + 2);
            final String name = TextUtil.extractName(rest);
            final String[] params = TextUtil.splitArgs(rest);
            final ColumnRef[] args = new ColumnRef[params.length];
            for (int i = 0; i < params.length; i++) {
                args[i] = builder.columnRef(params[i]);
            }
            final Key key = builder.key(builder.columnRef(normalized), builder.columnRef(owningClass),
                    builder.columnRef(name), args);

            // Only a key that differs from the owner's symbol produces a labelled node. Here next
            // is the owner moved to the start of the following range (ceilingEntry of offset+1),
            // or the owner itself when no later range exists.
            if (!key.equals(owner.getSymbol())) {
                final Map.Entry<Integer, ResolverCache.CacheLine> nextEntry = table.ceilingEntry(offset + 1);
                ChainNode next = owner;
                if (nextEntry != null)
                    next = owner.builder().offset(nextEntry.getValue().meta().start).build();
                return fallback.resolve(ChainNode.Labeled
                        .newBuilder()
                        .offset(position)
                        .withKey(key)
                        .after(next).build());
            }
        }
        catch (MalformedTextException malformedTextException) {
            // unreadable text: use the fallback below
        }
        // Reached when the built key equals the owner's symbol, or after a MalformedTextException.
        return fallback.resolve(owner);
    }
}
