/*
 * Base for encoded messages: subclasses write their own bytes to a CodedOutput and report their
 * size and required-field state. They also give builders that copy this message or start an empty
 * one of the same type.
 */
package app.collect;

/** A message: it writes itself, knows its size and whether its required fields are set. */
public abstract class Built {
    public abstract void writeTo(CodedOutput output);

    public abstract int getSerializedSize();

    public abstract boolean isInitialized();

    /** A builder holding this message's fields. */
    public abstract AbstractBuilder toBuilder();

    /** An empty builder of this message type. */
    public abstract AbstractBuilder newBuilderForType();
}
