/*
 * A one-argument callback that adds each NodeBuilder it receives as a child of the owner's node
 * builder, then returns Status.CONTINUE.
 */
package app.collect;

import kotlin.jvm.functions.Function1;

public final class ItemVisitor extends RenderableBase implements Function1 {
	public final ItemOwner owner;
	
	public ItemVisitor(ItemOwner owner) {
		this.owner = owner;
	}
	
	@Override
	public final Object invoke(final Object p) {
		final NodeBuilder n = ((NodeBuilder) p);
		owner.getNodeBuilder().addChild(n);
		return Status.CONTINUE;
	}
}
