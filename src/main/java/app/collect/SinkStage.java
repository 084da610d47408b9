package app.collect;

import analysis.resolve.Context2;

/** Where the uses that a buffer receives go. */
public interface SinkStage {
    /** A use to be followed now; following it may report more uses to the buffer. */
    void handle(Context2 context, ActionBuffer buffer);

    /** A method that is reached. */
    void emit(Context2 context);

    /** A class that is referred to. */
    void emitRef(ElementRef ref);
}
