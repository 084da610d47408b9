/*
 * Unchecked exception whose message is the resource id it was given.
 */
package app.error;

public class AppException extends RuntimeException {
    public AppException(String resourceId) {
        super(resourceId);
    }
}
