/*
 * Callback that receives a target type, its containing type and a Marker context.
 */
package model.annotated;

import app.collect.Marker;

public interface Visitor {
  void accept(AnnotatedType target, AnnotatedType container, Marker context);
}
