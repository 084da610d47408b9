/*
 * Marks classes as kept, by identity, and mirrors each one into its mapper. A class that was never
 * kept gets the shared NONE entry, whose kept is false.
 */
package app.graph;

import java.util.IdentityHashMap;
import java.util.Map;

import analysis.resolve.ElementInfo;
import analysis.resolve.ProgramOptions;

/**
 * What the configuration keeps of each class: a class that is kept under its own name must be
 * the one that a group of merged classes keeps.
 */
public final class Lookup {
    /**
     * Identity keys mean that two equal but distinct ElementInfo objects get separate entries.
     */
    private final Map<ElementInfo, Entry> entries = new IdentityHashMap<>();

    private final Types.Mapper mapper = new Types.Mapper();

    public void keep(ElementInfo type) {
        // Keeping the same class again replaces its entry with another kept entry and calls
        // mapper.keep again.
        entries.put(type, new Entry(true));
        mapper.keep(type);
    }

    public Entry entryFor(ElementInfo type) {
        return entries.getOrDefault(type, Entry.NONE);
    }

    public static final class Entry {
        static final Entry NONE = new Entry(false);

        public final boolean kept;

        Entry(boolean kept) {
            this.kept = kept;
        }

        /** The class is kept, whatever the flags (DependencyTracker2). */
        public boolean covers(app.collect.Flags scope) {
            // This check and appliesTo both ignore their argument and return kept alone.
            return kept;
        }

        /** The class is kept under these options. */
        public boolean appliesTo(ProgramOptions options) {
            return kept;
        }
    }


    /** True once something is kept. */
    public boolean isCached() {
        return !entries.isEmpty();
    }

    public Types.Mapper mapper() {
        return mapper;
    }


    /** What is kept of the class that holds a member. */
    public Entry find(Object holder, Object member) {
        // Only an ElementInfo holder can be found; any other object, including null, gives NONE,
        // and member is never read.
        return holder instanceof ElementInfo ? entryFor((ElementInfo) holder) : Entry.NONE;
    }
}
