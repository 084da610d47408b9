package app.collect;

public final class ItemVisitor extends RenderableBase implements Callback {
	public final ItemOwner owner;
	
	public ItemVisitor(ItemOwner owner) {
		this.owner = owner;
	}
	
	@Override
	public final Object apply(final Object p) {
		final NodeBuilder n = ((NodeBuilder) p);
		owner.getNodeBuilder().addChild(n);
		return Status.CONTINUE;
	}
}
