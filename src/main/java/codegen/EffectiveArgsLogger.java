/*
 * Logs an Argument's effective settings, first enabling cleaning when it reports needing it.
 */
package codegen;

import cli.Argument;
import logging.LoggerFactory;
import logging.Logger2;

public class EffectiveArgsLogger {

    public static final Logger2 LOG = LoggerFactory.getLogger(EffectiveArgsLogger.class);

    public static void logEffectiveArgs(final Argument args) {
        // Changes the caller's object, so cleaning stays enabled afterward.
        if (args.needsCleaning()) {
            args.setClean(true);
        }
        LOG.log("Effective args: {}", args);
    }

}
