/*
 * Fixed-behaviour CfExpr visitor: every hook either forwards to its collaborator in a set way or
 * returns a constant. The same value 191 is used both for the instruction emitted by visitMethod
 * and for getOpcode.
 */
package app.collect;

import analysis.resolve.ClassContext;
import analysis.resolve.Code;
import analysis.resolve.Context2;
import analysis.resolve.Descriptor;
import analysis.resolve.Dispatch;
import analysis.resolve.Key;
import analysis.resolve.NodeTransformer;
import app.options.Options;
import app.resolve.AccessResult;
import app.resolve.MethodResolver;

public class DefaultVisitor extends CfExpr {

  /**
   * Reports only the descriptor's class name and ends the visit at once.
   */
  @Override
  public final void visitClass(CodeVisitor codeVisitor, Key key, ClassContext classContext, Descriptor descriptor) {

    codeVisitor.visitClass(descriptor.name);
    codeVisitor.visitEnd();
  }

  @Override
  public final void visitMetrics(CodeEmitter2 emitter, Metrics metrics, Flow flow) {

    emitter.emit(metrics.current().value);
  }

  /**
   * Never rejects: the result is PASS whatever code or context is given.
   */
  @Override
  public final AccessResult checkAbstract(MethodResolver methodResolver, Code code, Context2 context2) {

    return AccessResult.PASS;
  }

  /**
   * Ignores every argument except the visitor, to which it emits one instruction with opcode 191,
   * matching getOpcode.
   */
  @Override
  public final void visitMethod(ClassContext classContext, Context2 context, Descriptor descriptor, NodeTransformer analysisTransformer, MethodScope scope, Options options, Dependency dependency, DelegatingVisitor visitor) {

    visitor.visitInsn(191);
  }

  @Override
  public final boolean isActive() {

    return true;
  }

  /**
   * Calls isDone and discards its answer.
   */
  @Override
  public final void process(Dispatcher2 dispatcher) {

    dispatcher.isDone();
  }

  /**
   * Hands itself and the expression to Dispatch.dispatch; returns 0 regardless of the config or
   * dispatch passed in.
   */
  @Override
  public final int handle(CfExpr cfExpr, Config config, Dispatch dispatch) {
    Dispatch.dispatch(this, cfExpr);
    return 0;
  }

  @Override
  public final int getOpcode() {

    return 191;
  }

  @Override
  public final boolean isSupported() {

    return true;
  }
}
