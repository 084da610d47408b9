package app.collect;

import java.util.ArrayList;

import analysis.resolve.ClassContext;
import analysis.resolve.Code;
import analysis.resolve.NodeTransformer;
import analysis.resolve.Tag;

// A code element that carries a fixed selector.
public final class ConstantSourceSelector extends Code {
    // The selector returned for every context.
    public final TypeMapper selector;

    // Constructs a code element with the given selector.
    public ConstantSourceSelector(Tag outerNode, int meta, int lineNumber, ArrayList node1, TypeMapper nodeDesc2) {
        // The other arguments pass unchanged to Code.
        super(outerNode, meta, lineNumber, node1);
        selector = nodeDesc2;
    }

    // Returns the selector, whatever the context.
    @Override
    public final NodeTransformer resolveHandler(ClassContext context) {
        // The context is ignored, and every call returns the same selector instance.
        return selector;
    }
}
