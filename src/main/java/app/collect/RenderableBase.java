/*
 * Gives serializable subclasses a toString rendered by LambdaRenderer, passed through
 * NullChecks.checkValue before it is returned.
 */
package app.collect;

import java.io.Serializable;

public abstract class RenderableBase implements Serializable {
    @Override
    public final String toString() {
        String renderedOutput = LambdaRenderer.render(this);
        NullChecks.checkValue(renderedOutput, "renderLambdaToString(this)");
        return renderedOutput;
    }
}
