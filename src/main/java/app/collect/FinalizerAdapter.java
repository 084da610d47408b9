package app.collect;

import kotlin.jvm.functions.Function1;

/** Callback that registers the key of each item as a finalizer on the context's lowerer. */
public final class FinalizerAdapter extends RenderableBase implements Function1 {
	public final LoweringContext target;

	@Override
	public final Object invoke(Object o) {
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
