package app.collect;

import java.util.IdentityHashMap;
import java.util.function.Function;

import analysis.resolve.Frame;

public abstract class Memoizer {
   public final IdentityHashMap cache = new IdentityHashMap<>();
   public Memoizer() {
   }
   public Memoizer(int i) {
      this();
   }
   public final Accumulator get(Frame frame) {
      // Keyed by Frame identity, not equals. fill runs only on the first get for each frame
      // object.
      return (Accumulator)cache.computeIfAbsent(frame, (Function<Frame, Accumulator>)key -> {return computeEntry(frame, key);});
   }
   private Accumulator computeEntry(Frame frame, Frame defaultValue) {
      Accumulator map = Accumulator.create();
      fill(map, frame);
      return map;
   }
   public abstract void fill(Accumulator map, Frame frame);
}
