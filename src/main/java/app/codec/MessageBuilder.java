/*
 * Base of message builders; it fixes the message type at construction and types the setters'
 * returns through self.
 */
package app.codec;

/** Builds a Message of a type; a subclass sets its fields and gives itself back (self) from each setter. */
public abstract class MessageBuilder<B extends MessageBuilder<B>> {
    public final int type;

    protected MessageBuilder(int type) {
        this.type = type;
    }

    public abstract B self();
}
