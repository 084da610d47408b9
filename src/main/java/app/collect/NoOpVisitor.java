/*
 * A Subscriber whose onNode, onLink, onLeaf and reset callbacks have empty bodies, so every event
 * passed to it is dropped and no state is kept.
 */
package app.collect;

import analysis.resolve.Key;
import analysis.resolve.MemberInfo;

public final class NoOpVisitor extends Subscriber {
   @Override
   public final void onNode(Node from, Node to, BasicBlock block) {
   }

   @Override
   public final void reset() {
   }

   @Override
   public final void onLink(Key from, Key to, MemberInfo member, BasicBlock block) {
   }

   @Override
   public final void onLeaf(LeafNode leaf, BasicBlock block) {
   }
}
