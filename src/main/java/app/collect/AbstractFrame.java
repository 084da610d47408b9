/*
 * Base for terminal code frames that report themselves as a leaf and as terminal, and format as
 * their own toString. The final overrides of depth, weight, build, accepts, write and emit all
 * throw UnsupportedFrameException. The one method left for subclasses to fill in here is
 * createState.
 */
package app.collect;

import analysis.resolve.ClassContext;
import analysis.resolve.Code;
import analysis.resolve.Context2;
import analysis.resolve.Element;
import analysis.resolve.MethodCode;
import analysis.resolve.Marker;
import app.parser.Registry;

// Terminal frame: most frame operations are not supported.
public abstract class AbstractFrame extends MethodCode {
   /**
    * Final, so no subclass can give a terminal frame a depth; callers must check isTerminal or
    * isLeaf before asking.
    */
   @Override
   public final int depth() {
      throw new UnsupportedFrameException();
   }

   @Override
   public final int weight() {
      throw new UnsupportedFrameException();
   }

   @Override
   public final boolean isLeaf() {
      return true;
   }

   @Override
   public final boolean isTerminal() {
      return true;
   }

   @Override
   public final String format(Element info, Registry formatter) {
      return this.toString();
   }

   @Override
   public final FlowGraph build(Context2 current, ClassContext base, Spans.Span span, AnnotationInfo.Entry annotated) {
      throw new UnsupportedFrameException();
   }

   @Override
   public final boolean accepts(Object value) {
      throw new UnsupportedFrameException();
   }

   @Override
   public final void write(Marker creator, MethodCode.Output emitter) {
      throw new UnsupportedFrameException();
   }

   /**
    * Subclasses turn the class context, frame and type mapper into a Code state.
    */
   public abstract Code createState(ClassContext context, Context2 frame, TypeMapper mapper);

   @Override
   public final void emit(Context2 target, MethodCode.Output emitter) {
      throw new UnsupportedFrameException();
   }
}
