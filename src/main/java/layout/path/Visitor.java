/*
 * Lets an object be visited, taking another Visitor as argument.
 */
package layout.path;

public interface Visitor {
	void visit(Visitor visitor);
}
