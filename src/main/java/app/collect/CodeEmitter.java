/*
 * Writes class-level records to a message writer, turning names into constant-pool indices before
 * emitting them with an opcode, and hands member declarations to ClassNodes together with the same
 * writer and pool.
 */
package app.collect;

public final class CodeEmitter extends AbstractNode {
   public final MessageBuilder writer;
   public final SerializerContext constantPool;

   public CodeEmitter(MessageBuilder writer, SerializerContext constantPool) {
      this.writer = writer;
      this.constantPool = constantPool;
   }

   @Override
   public final void setName(String internalName) {
      this.writer.emit(Opcode.CLASS, this.constantPool.getIndex(internalName));
   }

   @Override
   public final void setPosition(int position) {
      // A zero position is treated as absent and emits nothing.
      if (position != 0) {
         this.writer.emit(Opcode.POSITION, position);
      }

   }

   @Override
   public final void writeName(String name) {
      // the name "main" is not written
      if (name.equals("main") ^ true) {
         this.writer.emit(Opcode.NAME, this.constantPool.getIndex(name));
      }

   }

   @Override
   public final ChainedResolver declare(int flags, String name, int start, int end) {
      SerializerContext pool = this.constantPool;
      // The created resolver shares this emitter's writer, through a BuilderRef, and its constant
      // pool.
      return ClassNodes.create(flags, start, end, new BuilderRef(this.writer), pool, name);
   }
}
