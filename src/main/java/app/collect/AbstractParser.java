/*
 * Declares parsing one message from a CodedInput using an extension registry.
 */
package app.collect;

/** Reads one message of its type from the input, up to its end or limit. */
public abstract class AbstractParser {
    public abstract Object parsePartialFrom(CodedInput input, ExtensionRegistry registry) throws ParseException2;
}
