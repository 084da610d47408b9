/*
 * Carries an optional partly parsed message; setUnfinishedMessage returns this, so it can be
 * chained inside a throw statement.
 */
package app.collect;

import java.io.IOException;

/** Wire data that could not be parsed; it can carry the message parsed so far. */
public class ParseException2 extends IOException {
    private Object unfinishedMessage;

    public ParseException2(String message) {
        super(message);
    }

    public final ParseException2 setUnfinishedMessage(Object message) {
        this.unfinishedMessage = message;
        return this;
    }

    public final Object getUnfinishedMessage() {
        // Null unless setUnfinishedMessage was called.
        return unfinishedMessage;
    }
}
