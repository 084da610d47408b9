/*
 * Wraps a body callback that a visitor runs by calling enter on it.
 */
package analysis.resolve;

/** A switch of a program's code, whose body a visitor enters. */
public class SwitchNode {
    public final Body body;

    public SwitchNode(Body body) {
        this.body = body;
    }

    public interface Body {
        void enter();
    }
}
