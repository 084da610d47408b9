package app.collect;

import kotlin.jvm.functions.Function1;

/** Callback that passes each int value on to the delegate's sink. */
public final class IntStepAdapter extends RenderableBase implements Function1 {
	public final IntSink delegate;

	@Override
	public final Object invoke(Object o) {
		// A non-Number argument fails with ClassCastException, and null with NullPointerException.
		int value = ((Number) o).intValue();
		delegate.getSink().accept(value);
		return Status.CONTINUE;
	}

	public IntStepAdapter(IntSink delegate) {
		this.delegate = delegate;
	}
}
