/*
 * Carries a message, optionally followed by a colon and the subject: ("bad opcode", "foo") reads
 * "bad opcode: foo".
 */
package errors;

/**
 * An assembler input that cannot be turned into code.
 */
public class AssemblyException extends RuntimeException {
    public AssemblyException(String message) {
        super(message);
    }

    public AssemblyException(String message, String subject) {
        super(message + ": " + subject);
    }
}
