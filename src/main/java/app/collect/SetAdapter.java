/*
 * An addition visitor whose callbacks nearly all reduce to appendTo. That method maps a
 * description's labeled children through the context descriptor, wraps them with the factory and a
 * tag from Factory.tagFor, and puts the result into the description's sink. addNode also passes
 * the node value to an optional visitor from the context options and then appends the value to the
 * environment's sink. The factory and tag are read from the context once, at construction.
 */
package app.collect;

import analysis.resolve.Binding;
import analysis.resolve.ClassContext;
import analysis.resolve.Description;
import analysis.resolve.Element;
import analysis.resolve.Environment;

public final class SetAdapter extends AdditionVisitor {

  public final ClassContext context;
  public final Factory helper;
  public final Tag defaultValue;

  public SetAdapter(final ClassContext context) {
    this.context = context;
    helper = context.factory();
    defaultValue = context.tag();
  }

  @Override
  public final void addNode(final Environment env, final Types.Node node) {
    if (!$assertionsOff && !node.value().has(defaultValue)) {
      throw new AssertionError();
    }
    // The options visitor is optional and sees each node before anything is written.
    if (context.settings().options().visitor != null) {
      context.settings().options().visitor.accept(env.scope(), node.value());
    }
    // appendTo runs first, so the created value enters the sink before the node value.
    appendTo(env);
    env.sink().append(node.value());
  }

  @Override
  public final void addAllFrom(final Description binding) {
    appendTo(binding);
  }

  @Override
  public final void addFromBuilder(final Environment env) {
    appendTo(env);
  }

  @Override
  public final void addAllWith(final Description binding, final DefaultSource source) {
    appendTo(binding);
  }

  @Override
  public final void addEach(final Environment env, final DefaultSource source, final Types.Options options) {
    appendTo(env);
  }

  private void appendFrom(final TargetItem item) {
    appendTo(item.target());
  }

  @Override
  public final void visit(final Dispatcher dispatcher) {
    // Only target items produce output; the NodeWrapper side of each pair is discarded by noop.
    dispatcher.forEachPair(this::appendFrom, SetAdapter::noop);
  }

  public static void noop(final NodeWrapper node) {
  }

  @Override
  public final void writeTo(final Element element) {
    element.append(Tag.get());
  }

  /**
   * The description supplies both the children to map and the sink that receives the created
   * value.
   */
  public final void appendTo(final Description description) {
    final var sink = description.sink();
    final var labeled = description.labeled();
    final var descriptor = context.descriptor();
    final var tag = Factory.tagFor(context);
    sink.put(helper.create(labeled.mapChildren(descriptor), tag));
  }

  // Assertion checks are permanently disabled.
  private static final boolean $assertionsOff = true;
}
