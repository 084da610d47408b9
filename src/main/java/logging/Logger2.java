/*
 * Wraps a java.util.logging Logger: log writes at INFO and error at SEVERE. write fills the
 * placeholders and sends a LogRecord whose logger and source-class names are both the logger's
 * name.
 */
package logging;

import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

/**
 * Logs messages whose "{}" placeholders take the arguments in order; a Throwable left over
 * after the placeholders are filled is logged with its stack trace.
 */
public class Logger2 {

    public final Logger logger;

    public Logger2(Logger logger) {
        this.logger = logger;
    }

    public void log(String format, Object arg) {
        write(Level.INFO, format, arg);
    }

    public void error(String format, Object arg1, Object arg2) {
        write(Level.SEVERE, format, arg1, arg2);
    }

    public void write(Level level, String format, Object... args) {
        // Returning early skips building the message for a level that is off.
        if (!logger.isLoggable(level)) return;
        StringBuilder sb = new StringBuilder();
        int used = 0;
        int from = 0;
        int at;
        // Stops when either the arguments or the placeholders run out, so ("a {} b {}", x) gives
        // "a x b {}".
        while (used < args.length && (at = format.indexOf("{}", from)) >= 0) {
            sb.append(format, from, at).append(args[used++]);
            from = at + 2;
        }
        sb.append(format, from, format.length());
        LogRecord record = new LogRecord(level, sb.toString());
        record.setLoggerName(logger.getName());
        record.setSourceClassName(logger.getName());
        // Only a last argument left over after the placeholders counts: ("failed {}", 42, ex)
        // reads "failed 42" and attaches ex's stack trace. If the format had a second placeholder,
        // ex would be printed into the text instead.
        if (used < args.length && args[args.length - 1] instanceof Throwable) {
            record.setThrown((Throwable) args[args.length - 1]);
        }
        logger.log(record);
    }
}
