/*
 * Subclasses expose their content through data as a ByteSequence.
 */
package app.collect;

/** A builder whose content is a byte sequence, such as the key of a cached message. */
public abstract class KeySource extends AbstractBuilder {
    public abstract ByteSequence data();
}
