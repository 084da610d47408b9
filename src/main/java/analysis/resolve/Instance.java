/*
 * Represents a RESTART_LOCAL instruction for one local index: it is written as opcode 6 followed
 * by the index, and visitors receive it through visitInstance, where FrameBuilder restores the
 * slot's stored binding.
 */
package analysis.resolve;

import app.collect.Config;
import app.collect.ConstWriter;
import app.collect.Encoder;
import app.collect.Resolvable;
import app.collect.StringBuf;

public final class Instance extends Element2 {
   public final int localIndex;

   public Instance(int localIndex) {
      this.localIndex = localIndex;
   }

   @Override
   public String toString() {
      return StringBuf.of("RESTART_LOCAL ").append(this.localIndex).toString();
   }

   @Override
   public void emit(Encoder encoder, NodeTransformer transformer) {
      encoder.writeOp(6);
      encoder.writeIndex(this.localIndex);
   }

   @Override
   public int hashCode() {
      // Mixes the index with the opcode, e.g. index 3 gives 3 * 7 + 6 = 27.
      return this.localIndex * 7 + 6;
   }

   @Override
   public void accept(Visitor visitor) {
      visitor.visitInstance(this);
   }

   @Override
   public boolean isRestart() {
      return true;
   }

   @Override
   public int compareWith(Element2 other, Config config) {
      // Casts other to Instance, so it may only be compared with another Instance; ordering is by
      // local index through config.
      return config.compare(this.localIndex, ((Instance)other).localIndex);
   }

   @Override
   public int opcode() {
      return 6;
   }

   @Override
   public Resolvable asResolvable() {
      return this;
   }

   @Override
   public void writeTo(ConstWriter writer) {
      writer.writeInt(this.localIndex);
   }
}
