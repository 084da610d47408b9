/*
 * Bundles the output and error print streams with settings and diagnostics objects, each created
 * once per console. The no-argument constructor uses the process's standard streams; discard
 * silently drops everything written to it.
 */
package app.io;

import java.io.OutputStream;
import java.io.PrintStream;

import app.config.Settings;
import app.config.Diagnostics;

public class Console {
    public final PrintStream stdout;
    public final PrintStream stderr;
    public final Settings settings = new Settings();
    public final Diagnostics diagnostics = new Diagnostics();
    /**
     * Its write ignores each byte, so output sent here is dropped.
     */
    public final PrintStream discard = new PrintStream(new OutputStream() {
        @Override
        public void write(int b) {
        }
    });

    
    public Console(OutputStream out, OutputStream err) {
        stdout = new PrintStream(out);
        stderr = new PrintStream(err);
    }

    public Console() {
        this(System.out, System.err);
    }
}
