/*
 * MessageSink that forwards each appended string unchanged to the consumer and returns itself, so
 * appends can be chained.
 */
package app.collect;

import java.util.function.Consumer;

public final class ConsumerWriter implements MessageSink {
   public final Consumer consumer;

   public ConsumerWriter(Consumer consumer) {
      this.consumer = consumer;
   }

   @Override
   public final MessageSink append(String text) {
      consumer.accept(text);
      return this;
   }
}
