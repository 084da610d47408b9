/*
 * AppException subtype that passes its resource id up unchanged as its message.
 */
package app.error;

public class ResourceException extends AppException {
    public ResourceException(String resourceId) {
        super(resourceId);
    }
}
