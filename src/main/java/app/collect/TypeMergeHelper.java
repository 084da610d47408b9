package app.collect;

import java.util.Collection;
import java.util.Iterator;

import analysis.resolve.ClassContext;
import analysis.resolve.Context2;
import analysis.resolve.Descriptor;
import analysis.resolve.Key;
import analysis.resolve.Namespace;
import analysis.resolve.Tag;

public final class TypeMergeHelper implements MergeStrategy {

  public final Descriptor context;

  public TypeMergeHelper(ClassContext context) {
    // The descriptor is taken once, at construction.
    this.context = context.getDescriptor();
  }

  @Override
  public final boolean canMerge(Context2 environment, CfExpr expr) {
    // Must match the conditions in collectCandidates so both agree on mergeability.
    return (expr.isPrimitive() || expr.isArray() || expr.isNullable()) && findMatchingSuper(expr.resolveTarget().getKey()) != null;
  }

  @Override
  public final Collection collectCandidates(CfExpr param, Placement placement, Bindings scope, Frame frame, Context2 env, TypeNameWriter notifier, AbstractResolver resolver, Descriptor descriptor) {
    if (param.isPrimitive() || param.isArray() || param.isNullable()) {
      Resolution resolution = param.resolveTarget();
      Key key = resolution.getKey();
      if (findMatchingSuper(key) == null) {
        // Null, not an empty collection, means no candidates.
        return null;
      } else {
        Descriptor classDesc = this.context;
        // The namespace is chosen by the flags of the key's owner.
        Namespace namespace = classDesc.getNamespace(classDesc.tag, key.getInfo().owner.flags);
        return Buffer2.wrap(
          new Resolution(
            resolution.getValue(),
            this.context.resolveWith(key.owner, namespace, key.scope),
            resolution.getType())
          ,
          new Tagged(key.getTag(), false)
        );
      }
    } else {
      return null;
    }
  }

  public final Key findMatchingSuper(Key key) {
    // Proceeds only for an empty key or a single direct element; size above 1 gives null.
    if (key.size() > 1 || !(key.size() != 1 || key.get(0).isDirect())) {
      return null;
    }
    Tag tag = key.getTag();
    // The key's tag must differ from this class's tag, and both owner and tag must be in its tags.
    if (tag != context.tag && context.tags.contains(key.owner) && context.tags.contains(key.getTag())) {
      for (Iterator seq = context.keys.items.iterator(); seq.hasNext();) {
        Key key1 = (Key)seq.next();
        // Scopes must be the same object; the first key with that scope and name wins.
        if (key1.scope == key.scope && key1.getName().equals(key.getName())) {
          return key1;
        }
      }
      return null;
    }
    return null;
  }
}
