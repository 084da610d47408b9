package app.collect;

import java.util.function.Consumer;

/** Takes a consumer, as a function of it that returns nothing. */
public interface ConsumerFunction extends Consumer<Consumer> {
}
