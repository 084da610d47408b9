/*
 * Holds the output directory and the clean flag, and tells whether files already there call for
 * cleaning first.
 */
package cli;

import java.io.File;

/**
 * Command-line arguments: the output directory and whether it is emptied before writing.
 */
public class Argument {

    public final File output;
    public boolean clean;

    public Argument(File output, boolean clean) {
        this.output = output;
        this.clean = clean;
    }

    /** True when the output directory already holds files and cleaning is not yet set. */
    public boolean needsCleaning() {
        // list() is null when output is not a readable directory, so a missing folder never needs
        // cleaning.
        String[] names = output.list();
        return !clean && names != null && names.length > 0;
    }

    public void setClean(boolean clean) {
        this.clean = clean;
    }

    @Override
    public String toString() {
        return "output=" + output + ", clean=" + clean;
    }
}
