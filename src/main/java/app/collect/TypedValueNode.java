/*
 * Expression node that carries a single Tag and performs a type test against it. Type checking
 * resolves the tag against the expected context. fail registers the type's key with the
 * transformer and writes an instanceof instruction naming it, and compute emits a type check into
 * an int-tagged slot taken from a metrics entry. emit pushes an object and exposes an int
 * accessor. Nodes compare by their tags, and data reports the tag to the sink.
 */
package app.collect;

import java.util.ListIterator;

import analysis.resolve.Binding;
import analysis.resolve.ClassContext;
import analysis.resolve.Code;
import analysis.resolve.Context2;
import analysis.resolve.DataSink;
import analysis.resolve.Descriptor;
import analysis.resolve.Key;
import analysis.resolve.Ordering;
import analysis.resolve.Tag;


public class TypedValueNode extends CfExpr implements Emittable {
   public final Tag value;

   public TypedValueNode(Tag value) {
      this.value = value;
   }

   @Override
   public final TypeCheck.Outcome check(TypeCheck.Scope scope, Binding binding, Context2 expected) {
      return scope.resolve(value, expected);
   }

   @Override
   public final void fail(ClassContext context, Context2 ctx, Descriptor analysis, analysis.resolve.NodeTransformer body, Dependency origin, app.parser.Config pkg, Environment environment, DelegatingVisitor writer) {
      // updateKey supplies the index that pkg.tagName turns into the operand name, so the key has
      // to be registered before the instruction is written.
      final var index = body.updateKey(getType());
      // 193 is the JVM instanceof opcode
      writer.visitTypeInsn(193, pkg.tagName(index));
   }

   @Override
   public final boolean isTyped() {
      return true;
   }

   @Override
   public final void compute(CodeEmitter2 ctx, Metrics metrics, Flow flow) {
      final var index = metrics.getEntry().index;
      // The result slot is looked up by the int tag, which matches the int accessor that emit
      // declares.
      ctx.emitTypeCheck(metrics.lookup(ctx.scope.current().intTag).index, index, value);
   }

   @Override
   public final int compareWith(CfExpr other, NodeComparator comparator, Ordering ordering) {
      final var left = this.value;
      // Reaches the other node's tag through asTypedValue, so both sides compare by Tag.
      final var right = other.asTypedValue().value;
      return comparator.compare(left, right);
   }

   @Override
   public final void emit(CodeVisitor visitor, Key pragma, ClassContext context, Descriptor analysis) {
      visitor.visitTag(analysis.objectTag).visitAccessor(Accessor.ofValue(analysis.intTag));
   }

   @Override
   public final TypedValueNode asTypedValue() {
      return this;
   }

   /**
    * Not final: fail goes through getType(), while check, compute and data read value directly, so
    * an override changes only the key that fail registers.
    */
   @Override
   public Tag getType() {
      return value;
   }

   @Override
   public final Emittable when() {
      return this;
   }

   @Override
   public final void accept(NodeTransformer visitor) {
      visitor.transform(this);
   }

   @Override
   public final void data(DataSink sink, ListIterator iterator) {
      sink.addType(value);
   }

   @Override
   public final boolean isSynthetic() {
      return true;
   }

   @Override
   public final int kind() {
      // Same number as the instanceof opcode that fail writes.
      return 193;
   }
}
