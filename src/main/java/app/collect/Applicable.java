/*
 * A Visitable that writes its recorded extension data into another Visitable through accept.
 */
package app.collect;

/**
 * A recorded metadata extension, which replays its value onto a visitor.
 */
public interface Applicable extends Visitable {
    void accept(Visitable visitor);
}
