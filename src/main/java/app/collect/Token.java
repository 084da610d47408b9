/*
 * A terminal element holding text and codes plus an optional scope built at creation; emit has
 * that scope fill a fresh body and wraps the built program in an outcome, and prepare forwards to
 * the scope.
 */
package app.collect;

import analysis.resolve.ClassContext;
import analysis.resolve.Frame;
import analysis.resolve.Resolver;
import app.emit.Emitter;
import app.emit.Source.Input;
import app.emit.Binding;
import app.emit.Body;
import app.emit.Element;
import app.emit.Flags;
import app.emit.Outcome;
import app.emit.Ref;
import app.emit.Scope;
import app.parser.Package;

public final class Token implements Element {

  public static Token create(Input input, String text, int[] codes, Frame context, Flags flagSet, ClassContext resolver) {
    final Body binding = input.getBody();
    // A body may be present only when the input has codes; without a body the token gets no scope.
    assert binding == null || input.hasCodes();
    // The binding is made even when no scope follows, since it is computed before the body check.
    final Binding capture =
        Binding.bind(input, resolver.getAccumulator());
    return new Token(
        binding != null
            ? Scope.create(
                context,
                binding,
                resolver.forEmit(),
                resolver.getAccumulator().codes,
                capture)
            : null,
        // 1: no target, 2: loop target with a single entry, 3: anything else
        context.target == flagSet.base.none
            ? 1
            : context.target == flagSet.control.loop && context.data.size() == 1
                ? 2
                : 3,
        text,
        codes);
  }

  @Override
  public final Outcome emit(
      Frame frame, ClassContext resolver, Package hints) {
    final Emitter builder = new Emitter();
    boolean behavior = false;
    if (this.source != null) {
      final Body body = new Body();
      // The scope writes into the new body through the supplier; its answer becomes the outcome's
      // behavior flag, which stays false when there is no scope.
      behavior = this.source.emit(() -> bodyRef(body), frame, resolver, hints);
      // The declaration is sized from the body's count and data after the scope has filled it.
      body.function.add(builder.declare(body.function.getCount(), body.function.getData()));
      builder.finish();
    }
    return Outcome.of(builder.build().program(), behavior);
  }

  public static Ref bodyRef(Body body) {
    return body;
  }

  @Override
  public final void prepare(Resolver resolver) {
    if (this.source != null) {
      this.source.prepare(resolver);
    }
  }

  @Override
  public final Token self() {
    return this;
  }

  @Override
  public final String getText() {
    return this.text;
  }

  @Override
  public final int[] getCodes() {
    return this.codes;
  }

  @Override
  public final boolean isTerminal() {
    return true;
  }

  public final boolean isActive() {
    // Active needs a scope and kind 1 or 2; a loop target with one entry gives kind 2, so with a
    // scope it is active.
    return this.source != null && this.kind != 3;
  }

  public final Scope source;
  public final int kind;
  public final String text;
  public final int[] codes;

  public Token(Scope source, int kind, String text, int[] codes) {
    this.source = source;
    this.kind = kind;
    this.text = text;
    this.codes = codes;
  }
}
