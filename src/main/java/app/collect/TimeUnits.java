/*
 * Creates seven Descriptor2 values from one Descriptor, named with the seven
 * java.util.concurrent.TimeUnit constant names. Each is built with the descriptor's unitTag as
 * both tag arguments. forEach then passes all seven to a visitor.
 */
package app.collect;

import java.util.function.Consumer;

import analysis.resolve.Descriptor;
import analysis.resolve.Descriptor2;
import analysis.resolve.Tag;

public final class TimeUnits extends ForEachSource {
   public final Descriptor2 days;
   public final Descriptor2 hours;
   public final Descriptor2 microseconds;
   public final Descriptor2 milliseconds;
   public final Descriptor2 minutes;
   public final Descriptor2 nanoseconds;
   public final Descriptor2 seconds;

   public TimeUnits(Descriptor descriptor) {
      // unitTag is read again before each create call, so if create changes it, each descriptor
      // gets the value that is current at its own call.
      Tag unitTag1 = descriptor.unitTag;
      this.days = descriptor.create(unitTag1, unitTag1, "DAYS");
      Tag unitTag2 = descriptor.unitTag;
      this.hours = descriptor.create(unitTag2, unitTag2, "HOURS");
      Tag unitTag3 = descriptor.unitTag;
      this.microseconds = descriptor.create(unitTag3, unitTag3, "MICROSECONDS");
      Tag unitTag4 = descriptor.unitTag;
      this.milliseconds = descriptor.create(unitTag4, unitTag4, "MILLISECONDS");
      Tag unitTag5 = descriptor.unitTag;
      this.minutes = descriptor.create(unitTag5, unitTag5, "MINUTES");
      Tag unitTag6 = descriptor.unitTag;
      this.nanoseconds = descriptor.create(unitTag6, unitTag6, "NANOSECONDS");
      Tag unitTag7 = descriptor.unitTag;
      this.seconds = descriptor.create(unitTag7, unitTag7, "SECONDS");
   }

   /**
    * Visits in declaration order, which is alphabetical by name rather than by length: DAYS first,
    * then HOURS, down to SECONDS last.
    */
   @Override
   public final void forEach(Consumer visitor) {
      visitor.accept(this.days);
      visitor.accept(this.hours);
      visitor.accept(this.microseconds);
      visitor.accept(this.milliseconds);
      visitor.accept(this.minutes);
      visitor.accept(this.nanoseconds);
      visitor.accept(this.seconds);
   }
}
