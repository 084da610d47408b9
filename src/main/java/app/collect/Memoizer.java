/*
 * Caches one Findings per Frame, keyed by object identity. The first request for a frame fills a
 * new Findings through the subclass's fill, and later requests return that same object.
 */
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
   public final Findings get(Frame frame) {
      return (Findings)cache.computeIfAbsent(frame, (Function<Frame, Findings>)key -> {return computeEntry(frame, key);});
   }
   private Findings computeEntry(Frame frame, Frame defaultValue) {
      Findings map = Findings.create();
      fill(map, frame);
      return map;
   }
   public abstract void fill(Findings map, Frame frame);
}
