package app.collect;

import java.util.Collection;
import java.util.Iterator;

import analysis.resolve.Bindings;
import analysis.resolve.ClassContext;
import analysis.resolve.Context2;
import analysis.resolve.Descriptor;
import analysis.resolve.Key;
import analysis.resolve.Namespace;
import analysis.resolve.Tag;

/**
 * Decides whether a call on a typed buffer class can be rewritten to the matching base-buffer
 * method, and builds that replacement. canMerge and collectCandidates share one gate: the
 * expression must be primitive, array or nullable, and findMatchingSuper must find a method in the
 * context's bufferMethods with the same scope and name. The replacement is two nodes: a call with
 * the same owner and parameters but the buffer tag as its return type, followed by a Branch
 * holding the original return type. The buffer tag and the buffer sets all come from the
 * descriptor captured at construction.
 */
public final class TypeMergeHelper implements MergeStrategy {

  public final Descriptor context;

  public TypeMergeHelper(ClassContext context) {
    this.context = context.getDescriptor();
  }

  @Override
  public final boolean canMerge(Context2 environment, CfExpr expr) {
    return (expr.isPrimitive() || expr.isArray() || expr.isNullable()) && findMatchingSuper(expr.resolveTarget().getKey()) != null;
  }

  @Override
  public final Collection collectCandidates(CfExpr param, Placement placement, Bindings scope, Frame frame, Context2 env, TypeNameWriter notifier, AbstractResolver resolver, Descriptor descriptor) {
    if (param.isPrimitive() || param.isArray() || param.isNullable()) {
      MethodInsn resolution = param.resolveTarget();
      Key key = resolution.getKey();
      // Returns null rather than an empty collection when there is no match, as the non-mergeable
      // branch below also does.
      if (findMatchingSuper(key) == null) {
        return null;
      } else {
        Descriptor classDesc = this.context;
        // The same parameters, returning Buffer.
        Namespace namespace = classDesc.createNamespace(classDesc.bufferTag, key.namespace.parameters.tags);
        return Buffer2.wrap(
          new MethodInsn(
            resolution.getValue(),
            this.context.resolveWith(key.owner, namespace, key.scope),
            resolution.isInterface())
          ,
          new Branch(key.getReturnType())
        );
      }
    } else {
      return null;
    }
  }

  public final Key findMatchingSuper(Key key) {
    // Passes only calls with no parameters or with one primitive parameter. For example, one int
    // parameter passes, while one object parameter, or two parameters of any type, returns null.
    if (key.size() > 1 || !(key.size() != 1 || key.getParam(0).isPrimitiveType())) {
      return null;
    }
    Tag tag = key.getReturnType();
    // The holder and the return type must be typed buffers (a return type of Buffer needs no cast).
    if (tag != context.bufferTag && context.bufferTypes.contains(key.owner) && context.bufferTypes.contains(tag)) {
      for (Iterator seq = context.bufferMethods.iterator(); seq.hasNext();) {
        Key key1 = (Key)seq.next();
        // Scopes are compared by reference and names with equals. The first matching method in
        // bufferMethods iteration order is returned.
        if (key1.scope == key.scope && key1.getName().equals(key.getName())) {
          return key1;
        }
      }
      return null;
    }
    return null;
  }
}
