/*
 * Creates a new Logger2 on each call, over the JUL logger named after the class.
 */
package logging;

public class LoggerFactory {

    /** Gives the logger named after the class. */
    public static Logger2 getLogger(Class<?> clazz) {
        return new Logger2(java.util.logging.Logger.getLogger(clazz.getName()));
    }
}
