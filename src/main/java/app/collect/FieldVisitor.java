/*
 * A one-argument callback that adds each RecordBuilder it is given to the environment's field
 * registry, then returns Status.CONTINUE.
 */
package app.collect;

import kotlin.jvm.functions.Function1;

public final class FieldVisitor extends RenderableBase implements Function1 {
	public final Environment environment;
	
	public FieldVisitor(Environment environment) {
		this.environment = environment;
	}
	
	@Override
	public final Object invoke(final Object p) {
		// An argument that is not a RecordBuilder fails here with ClassCastException.
		final RecordBuilder r = ((RecordBuilder) p);
		environment.getFieldRegistry().addField(r);
		return Status.CONTINUE;
	}
}
