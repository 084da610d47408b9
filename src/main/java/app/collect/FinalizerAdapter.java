package app.collect;

/** Callback that registers the key of each item as a finalizer on the context's lowerer. */
public final class FinalizerAdapter extends RenderableBase implements Callback {
	public final LoweringContext target;

	@Override
	public final Object call(Object o) {
		// Any argument that is not a MutableFlags fails with ClassCastException.
		MutableFlags builder = (MutableFlags) o;
		NullChecks.requireParameter(builder, "it");
		target.getLowerer().addFinalizer(builder.getKey());
		// Always returns CONTINUE.
		return Status.CONTINUE;
	}

	public FinalizerAdapter(LoweringContext context) {
		this.target = context;
	}
}
