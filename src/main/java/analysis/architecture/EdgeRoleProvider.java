/*
 * A single yes-or-no question about a Link, answered by implementations.
 */
package analysis.architecture;

import analysis.resolve.Link;

/** Knows the roles of the program's links (fields); RuleResolver keeps a rule's link when it knows it. */
public interface EdgeRoleProvider {
    boolean contains(Link link);
}
