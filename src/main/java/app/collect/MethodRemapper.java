/*
 * Rebuilds a type visitor's members so that each member whose type tag has a replacement is
 * re-created around the replacement tag. The constructor fills an identity map from the context
 * state's metadata entries. rewriteMembers then walks the member list in order, passing unmatched
 * or excluded members through unchanged and rebuilding the rest, before handing the list back to
 * the visitor.
 */
package app.collect;

import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;

import analysis.resolve.ClassContext;
import analysis.resolve.Builder;
import analysis.resolve.Element;
import analysis.resolve.ElementInfo;
import analysis.resolve.ImmutableArraySet;
import analysis.resolve.Link;
import analysis.resolve.ResolveUtils;
import analysis.resolve.Tag;
import analysis.resolve.TypeVisitorBase;

public final class MethodRemapper {
  public final ClassContext context;
  /**
   * Keys are compared by reference identity, not equals; the shown code fills this only in the
   * constructor.
   */
  public final IdentityHashMap<Tag, Tag> replacements;

  public MethodRemapper(ClassContext context) {
    this.context = context;
    this.replacements = new IdentityHashMap<>();
    context
        .getState()
        .metadata
        .entries()
        .forEach((key, value) -> addReplacement(key, value));
  }

  /**
   * Precondition, checked only when assertions are on: the metadata is private. Member order is
   * kept, because each member is appended at the position it held.
   */
  public final void rewriteMembers(TypeVisitorBase.TypeVisitor v) {
    assert context.getState().metadata.isPrivate();

    ArrayList<ElementInfo> rewritten = new ArrayList<>();
    ArrayList<ElementInfo> original = v.getMembers();

    for (ElementInfo e : original) {
      if (!replacements.containsKey(e.type)) {
        rewritten.add(e);
        continue;
      }
      if (context.isExcluded(e)) {
        rewritten.add(e);
        continue;
      }

      Tag tag = replacements.get(e.type);
      assert tag != null;

      // Re-bind parameter and thrown types to the replacement tag.
      ArrayList paramList = Streams.fun(e.getParams());
      int paramCount = paramList.size();
      Element[] params = new Element[paramCount];
      for (int i = 0; i < paramCount; i++) {
        // Each parameter is rebound with the environment and the replacement tag; thrown types get
        // the same treatment below.
        params[i] = ((Element) paramList.get(i)).apply(context.getEnvironment(), tag);
      }
      ArrayList throwsList = Streams.fun(e.getThrows());
      int throwsCount = throwsList.size();
      Element[] throws_ = new Element[throwsCount];
      for (int i = 0; i < throwsCount; i++) {
        throws_[i] = ((Element) throwsList.get(i)).apply(context.getEnvironment(), tag);
      }

      assert e.getSuperType() == context.getEnvironment().rootType;
      assert !e.isDefault();
      assert e.getReceiver() == null;
      assert !e.isInline();
      assert !e.isDefault();

      // The rebuilt member keeps its name, kind, flags, type params, decision, annotations and
      // location, but takes the replacement tag and the root type as its supertype.
      ElementInfo newElement =
          new ElementInfo(
              tag,
              e.getName(),
              e.kind,
              e.getAccessFlags(),
              context.getEnvironment().rootType,
              ImmutableArraySet.empty(),
              e.getTypeParams(),
              null,
              Collections.emptyList(),
              null,
              Collections.emptyList(),
              e.getDecision(),
              e.getAnnotations(),
              Link.EMPTY,
              Link.EMPTY,
              ResolveUtils.Mapping.apply(throws_, params),
              false,
              e.getLocation());

      ArrayList<Builder.ResolverState> newDecisions = new ArrayList<>();
      Builder.Decision decision = e.getDecision();
      // Data tag i lines up with decision state i, as the assert checks. With tags A and B where
      // only B is replaced, one state is added: B's replacement carrying the links of state 1.
      for (int i = 0; i < e.data.size(); i++) {
        Tag key = e.data.tags[i];

        if (!replacements.containsKey(key)) {
          continue;
        }

        List decisionTypes;
        // Without a decision, the new state carries no links.
        if (decision == null || decision.isEmpty()) {
          decisionTypes = Collections.emptyList();
        } else {
          Builder.ResolverState state = decision.getStates().get(i);
          assert key == state.getTag();

          decisionTypes = state.getLinks();
        }
        newDecisions.add(new Builder.ResolverState(replacements.get(key), decisionTypes));
      }
      newElement.setDecisions(newDecisions);

      rewritten.add(newElement);
    }

    // The visitor's member list is replaced as a whole.
    v.setMembers(rewritten);
  }

  private void addReplacement(Tag original, Replacement value) {
    replacements.put(original, value.getTag());
  }
}
