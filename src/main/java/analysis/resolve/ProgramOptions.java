package analysis.resolve;

import app.collect.DefaultReporter;
import app.collect.Flags;
import app.collect.PageChooser;
import app.diag.Reporter;

/**
 * The options of a whole-program run that the analyses read: which classes may be merged, and
 * the settings that pick the class a merged group keeps.
 */
public final class ProgramOptions {
    public final Flags.Options flags = new Flags.Options();
    public final Settings settings = new Settings();

    public Flags.Options getFlags() {
        return flags;
    }

    public static final class Settings {
        /** Picks the class that a group of merged classes keeps; by default the one found best. */
        public PageChooser chooser = PageChooser.BEST;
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

    /** Where the run reports what goes wrong. */
    public Reporter logger = new DefaultReporter();
}
