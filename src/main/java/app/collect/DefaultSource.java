/*
 * Defaults for a local source with no binding and no environment: merging with other handles keeps
 * this one, and normalizing returns itself, so implementers only supply elementInfo and visit.
 */
package app.collect;

import analysis.resolve.Binding;
import analysis.resolve.Context2;
import analysis.resolve.ElementInfo;

public interface DefaultSource extends Nameable, ReflectionHandles {

	@Override
	public default boolean isLocal() {
		return true;
	}

	@Override
	public default Binding binding() {
		return null;
	}

	@Override
	public default Context2 environment() {
		return null;
	}

	@Override
	public ElementInfo elementInfo();

	/** Visits what the source stands for. */
	public void visit();

	@Override
	public default ReflectionHandles merge(ReflectionHandles that) {
		return this;
	}

	@Override
	public default DefaultSource normalized() {
		return this;
	}
}
