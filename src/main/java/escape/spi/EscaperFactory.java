/*
 * Option is a marker type with no members for escaper choices.
 */
package escape.spi;

/**
 * Provides an escaper; its options say how the escaping is done.
 */
public interface EscaperFactory {

    interface Option {
    }
}
