/*
 * Holds an ordered list of argument-map children built from an array constant. Resolver visits are
 * forwarded to each child in list order, and accepts gathers the values the children report into
 * one array constant for the caller's consumer.
 */
package app.collect;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import analysis.resolve.ClassContext;
import analysis.resolve.Descriptor;
import analysis.resolve.Resolver;

import app.parser.Config;

public final class CompositeNode extends ArgumentMap {

  public static final CompositeNode EMPTY = new CompositeNode(Buffer2.empty());

  /**
   * An array with no elements maps to the shared EMPTY instance instead of a new node. Otherwise
   * each element is converted through ArgumentMap.convert against the same descriptor, keeping
   * element order.
   */
  public static CompositeNode of(ConstantValue.ArrayValue group, Descriptor descriptor) {
    if (group.getElements().isEmpty()) {
      return EMPTY;
    } else {
      InsnList builder = Buffer2.builder();
      for (ConstantValue argument : group.getElements()) {
        builder.add(ArgumentMap.convert(argument, descriptor));
      }
      return new CompositeNode(builder.build());
    }
  }

  public final List children;

  public CompositeNode(Buffer2 children) {
    this.children = children;
  }

  @Override
  public final void accept(Resolver resolver) {
    for (ArgumentMap child : (List<ArgumentMap>)this.children) {
      child.accept(resolver);
    }
  }

  @Override
  public final boolean accepts(Consumer consumer, ClassContext context, Config config) {
    List<ConstantValue> values = new ArrayList<ConstantValue>();
    boolean result = false;
    for (ArgumentMap param0 : (List<ArgumentMap>)this.children) {
      // The |= operator keeps every child running even after one has returned true, so the result
      // is true if any child accepted. Null values passed to the inner consumer are dropped by
      // addNonNull.
      result |= param0.accepts((Consumer<ConstantValue>) arg -> addNonNull(values, arg), context, config);
    }
    // The consumer is called exactly once per accepts call. With no children, or children that
    // reported only nulls, it receives an empty array value.
    consumer.accept(new ConstantValue.ArrayValue(values));
    return result;
  }

  public static void addNonNull(List list, ConstantValue arg) {
    if (arg != null) {
      list.add(arg);
    }
  }
}
