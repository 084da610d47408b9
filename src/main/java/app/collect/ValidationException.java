/*
 * BaseException subclass with no-argument, message and wrapped-exception constructors.
 */
package app.collect;

public class ValidationException extends BaseException {
    
    public ValidationException() {}

    public ValidationException(String string) {
        super(string);
    }

    public ValidationException(Exception e) {
        super(e);
    }
}
