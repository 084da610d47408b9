/*
 * Its createHandler returns NoOp.instance(), and its visit callback does nothing with its
 * arguments.
 */
package app.collect;

import analysis.resolve.Descriptor;
import analysis.resolve.Link;

public final class NoOpHandler extends AbstractHandler {
	@Override
	public final Handler createHandler() {
		return NoOp.instance();
	}
	@Override
	public final void visit(Link link, Candidate scope, Descriptor state) {}
}
