/*
 * Resolves a Selector in a Descriptor context to a single CfExpr. The default collect wraps that
 * one result as a Collection through Buffer2 and does not read its options.
 */
package app.collect;

import java.util.Collection;

import analysis.resolve.Descriptor;

public interface Lookup2 {
  CfExpr lookup(Selector selector, Descriptor context);

  default Collection collect(Selector selector, Descriptor context, LookupOptions options) {
    return Buffer2.asCollection(this.lookup(selector, context));
  }
}
