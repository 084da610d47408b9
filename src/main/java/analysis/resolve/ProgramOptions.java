package analysis.resolve;

import app.collect.Flags;
import app.collect.PageChooser;

/**
 * The options of a whole-program run that the analyses read: which classes may be merged, and
 * the settings that pick the class a merged group keeps.
 */
public final class ProgramOptions implements app.graph.Types<Tag> {
    public final Flags.Options flags = new Flags.Options();
    public final Settings settings = new Settings();

    public Flags.Options getFlags() {
        return flags;
    }

    public static final class Settings {
        /** Picks the class that a group of merged classes keeps; by default the one found best. */
        public PageChooser chooser = PageChooser.BEST;
        /** Generic signatures keep every type they name, even one that shrinking removed. */
        public boolean strict;

        public boolean isStrict() {
            return strict;
        }
    }

    // The types that shrinking removed, when it ran; generic signatures drop what names them.
    private Removed pruned;

    public boolean hasFilter() {
        return pruned != null;
    }

    public Removed filter() {
        return pruned;
    }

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

    public void setTransient(boolean transientView) {
        this.transientView = transientView;
    }

    /** Whether the type is one that the run keeps: not one that shrinking removed. */
    @Override
    public boolean matches(Tag type) {
        return pruned == null || !pruned.accepts(type);
    }

    /** The types that the run replaces by others, such as those a library specification names. */
    public final app.collect.Replacements metadata = new app.collect.Replacements();
}
