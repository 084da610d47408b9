package app.collect;

public final class FieldVisitor extends RenderableBase implements Callback {
	public final Environment environment;
	
	public FieldVisitor(Environment environment) {
		this.environment = environment;
	}
	
	@Override
	public final Object apply(final Object p) {
		final RecordBuilder r = ((RecordBuilder) p);
		environment.getFieldRegistry().addField(r);
		return Status.CONTINUE;
	}
}
