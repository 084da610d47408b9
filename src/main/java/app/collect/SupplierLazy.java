/*
 * Adapts a Supplier to Lazy, so evaluate hands the stored supplier to the inherited force.
 */
package app.collect;

import java.util.function.Supplier;

public final class SupplierLazy extends Lazy
{
	public final Supplier supplier;

	public SupplierLazy(Supplier supplier) {this.supplier = supplier;}

	public final Object evaluate() {return force(supplier);}
}
