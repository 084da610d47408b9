/*
 * Checks that EffectiveArgsLogger logs the arguments it uses, and that clean reads true once the
 * output folder holds a file. A handler on the class's logger collects messages. The two calls
 * bracket the creation of a file, and the handler is removed afterwards.
 */
package codegen;

import static org.junit.Assert.assertEquals;

import cli.Argument;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class EffectiveArgsLoggerTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void logsArgsAfterSettingClean() throws Exception {
        List<String> messages = new ArrayList<>();
        Handler handler = new Handler() {
            @Override public void publish(LogRecord record) { messages.add(record.getMessage()); }
            @Override public void flush() { }
            @Override public void close() { }
        };
        // Logger.getLogger returns the one shared logger for this name, so the handler sees the
        // class's own records.
        Logger logger = Logger.getLogger(EffectiveArgsLogger.class.getName());
        logger.addHandler(handler);
        try {
            File out = tmp.newFolder("out");
            EffectiveArgsLogger.logEffectiveArgs(new Argument(out, false));
            new File(out, "old.txt").createNewFile();
            EffectiveArgsLogger.logEffectiveArgs(new Argument(out, false));
            assertEquals("Effective args: output=" + out + ", clean=false", messages.get(0));
            assertEquals("Effective args: output=" + out + ", clean=true", messages.get(1));
        } finally {
            // Removing the handler keeps it from collecting records in later tests that share the
            // logger.
            logger.removeHandler(handler);
        }
    }
}
