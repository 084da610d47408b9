package app.error;

public class FormattedException extends ResourceException {

    public FormattedException(String id) {
        super(id);
    }

    /**
     * Replaces every "%n" in the message with the given value.
     */
    public FormattedException(String resourceId, String format) {
        // The replacement is a regex replacement, so a "$" or "\" in format is not copied
        // literally.
        super(resourceId.replaceAll("%n", format));
    }
}
