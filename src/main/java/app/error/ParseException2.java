/*
 * Unchecked AppException subtype that passes its resource id up as the message.
 */
package app.error;

public class ParseException2 extends AppException {
    public ParseException2(String resourceId) {
        super(resourceId);
    }
}
