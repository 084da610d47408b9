/*
 * Only the target can change: setTarget replaces the name after construction, while the argument
 * list stays the one given.
 */
package app.collect;

import java.util.List;

/** One call of a chain, written as its target followed by its arguments: "get(0,key)". */
public final class CallNode {
    public String target;
    public final List<String> arguments;

    public CallNode(String target, List<String> arguments) {
        this.target = target;
        this.arguments = arguments;
    }

    public void setTarget(String target) {
        this.target = target;
    }

    @Override
    public String toString() {
        // With no arguments the result is the target followed by empty parentheses, such as
        // "get()".
        return target + "(" + String.join(",", arguments) + ")";
    }
}
