/*
 * Gathers the mutable settings that one whole-program run shares among its analyses: merging,
 * naming, limits, caching, callbacks, handles, the configuration, the reporter and the record of
 * pruned types. Most are public fields with trivial getters and defaults fixed at construction, so
 * a run sets them before the analyses read them. The object also serves as the graph package's
 * type filter through matches, which keeps every type until a pruned set is installed with
 * setFilter.
 */
package analysis.resolve;

import app.collect.Flags;
import app.collect.PageChooser;
import app.collect.ReportingHandler;
import app.graph.Configuration;
import app.collect.WordList;

import app.diag.Reporter;

/**
 * The options of a whole-program run that the analyses read: which classes may be merged, and
 * the settings that pick the class a merged group keeps.
 */
public final class ProgramOptions implements app.graph.Types<Tag> {
    /**
     * Created once with the options object; getFlags returns this same instance, so changes made
     * through either one show in both.
     */
    public final Flags.Options flags = new Flags.Options();
    public final Settings settings = new Settings();
    /** What the rewriting of calls and field accesses goes by (CachingEvaluator, MethodInliner2). */
    public final app.collect.AccessPolicy policy = new app.collect.AccessPolicy();

    public Flags.Options getFlags() {
        return flags;
    }

    /**
     * The settings field is final, so a run changes these fields in place rather than swapping in
     * another Settings.
     */
    public static final class Settings {
        /** Picks the class that a group of merged classes keeps; by default the one found best. */
        public PageChooser chooser = PageChooser.BEST;
        /** Generic signatures keep every type they name, even one that shrinking removed. */
        public boolean strict;
        /** Methods of classes that the compiler made (ClassContext.getPattern) are inlined too. */
        public boolean enabled;
        /** Sees each node that an adapter adds, with the class it is added for (SetAdapter); none by default. */
        public final Visiting visiting = new Visiting();

        /**
         * Returns the same Visiting instance on every call.
         */
        public Visiting options() {
            return visiting;
        }

        public static final class Visiting {
            /**
             * Starts null; nothing in this class assigns it.
             */
            public java.util.function.BiConsumer<Object, Object> visitor;
        }

        public boolean isStrict() {
            return strict;
        }

        /** AbstractResolver.create builds the full resolver from its spec. */
        public boolean resolveFromSpec;
        /** How classes are indexed; null: in order. */
        public app.collect.Indexing mode;
    }

    public final Naming naming = new Naming();

    public Naming getNaming() {
        return naming;
    }

    /** How new names are made: the words they are taken from, and whether they mix cases. */
    public static final class Naming {
        /** The words, such as those read from a dictionary file (WordList.read). */
        public WordList words = new WordList();
        /**
         * Defaults to false, so names may mix cases unless a run sets it.
         */
        public boolean dontUseMixedCase;

        public WordList getWords() {
            return words;
        }

        public boolean dontUseMixedCase() {
            return dontUseMixedCase;
        }
    }

    /** Limits of what merging writes: maxSize, the largest code of a section of merged methods; -1 unset. */
    public final Limits limits = new Limits();

    public static final class Limits {
        /**
         * Any negative value counts as unset in isEmpty, while 0 is a real limit: -1 gives true
         * there, 0 gives false.
         */
        public int maxSize = -1;

        /** No limit is set. */
        public boolean isEmpty() {
            return maxSize < 0;
        }
    }

    /** The root class of the run's program, once known (PlanBuilder checks that it is the root). */
    public Tag root;

    /** How a cache (app.collect.Bound) builds contexts: its kind, and whether it is flagged. */
    public Kind kind = new Kind.Direct();
    /**
     * Defaults to false.
     */
    public boolean flagged;

    public boolean isFlagged() {
        return flagged;
    }

    /** The kind of a cache; Direct builds each context from the definition it copies. */
    public abstract static class Kind {
        /**
         * The only Kind subclass shown here, and the default value of kind.
         */
        public static final class Direct extends Kind {
        }
    }

    /** The configuration's rules, or null without a configuration. */
    public Configuration configuration;
    /**
     * State.valid starts false, and nothing in this class sets it.
     */
    public final State state = new State();
    /** Where the run reports what goes wrong. */
    public Reporter logger = new ReportingHandler();

    public Configuration node() {
        return configuration;
    }

    /** Whether the run renames and removes code, which takes a configuration. */
    public static final class State {
        public boolean valid;
    }

    // The types that shrinking removed, when it ran; generic signatures drop what names them.
    private Removed pruned;

    /**
     * True only after setFilter has stored a non-null value.
     */
    public boolean hasFilter() {
        return pruned != null;
    }

    public Removed filter() {
        return pruned;
    }

    /**
     * Passing null removes the filter again, and matches then keeps every type.
     */
    public void setFilter(Removed pruned) {
        this.pruned = pruned;
    }

    /** Tells the types that shrinking removed. */
    public interface Removed {
        boolean accepts(Tag type);
    }

    // A context made for a part of the program is transient: its types are filtered by its parent's.
    private boolean transientView;

    public boolean isTransient() {
        return transientView;
    }

    /**
     * Only stored here; nothing in this class reads the flag, and it may be changed at any time.
     */
    public void setTransient(boolean transientView) {
        this.transientView = transientView;
    }

    /** Whether the type is one that the run keeps: not one that shrinking removed. */
    @Override
    public boolean matches(Tag type) {
        // A filter that accepts a type marks that type as removed, so the result is negated: with
        // no filter every type gives true, and with one installed, an accepted type gives false.
        return pruned == null || !pruned.accepts(type);
    }

    /** The types that the run replaces by others, such as those a library specification names. */
    public final app.collect.Replacements metadata = new app.collect.Replacements();

    // What the propagation of callbacks reads (Propagator).
    public final CallbackOptions callbackOptions = new CallbackOptions();
    /** Callbacks are made for private access too. */
    public boolean privateAccess;

    public boolean isPrivateAccess() {
        return privateAccess;
    }

    /**
     * trackCallbacks defaults to false.
     */
    public static final class CallbackOptions {
        /** The keys of the methods that get callbacks are kept and checked. */
        public boolean trackCallbacks;
    }

    /** The analysis of handles runs only when this is off (HandleFlowAnalyzer). */
    public boolean strictFlag;
}
