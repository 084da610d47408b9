package app.error;

public class FormattedException extends ResourceException {

    public FormattedException(String id) {
        super(id);
    }

    /**
     * Replaces every "%n" in the message with the given value.
     */
    public FormattedException(String resourceId, String format) {
        // The replacement is literal, so a "$" or "\" in format is copied
        // as is.
        super(resourceId.replace("%n", format));
    }
}
