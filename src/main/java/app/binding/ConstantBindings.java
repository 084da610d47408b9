package app.binding;

/** A synthesized class-path class as a plan (PlanBuilder) fills it. */
public interface ConstantBindings extends BindingScope {
}
