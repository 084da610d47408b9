/*
 * Abstract callbacks for links, nodes, leaves and resets tied to basic blocks; subscribe returns a
 * NoOpVisitor after running a chain search on the mapper.
 */
package app.collect;

import java.util.function.Predicate;

import analysis.resolve.ClassContext;
import analysis.resolve.DelegatingTypeMapper;
import analysis.resolve.Key;
import analysis.resolve.MemberInfo;
import analysis.resolve.NodeTransformer;

public abstract class Subscriber
{
    public static Subscriber subscribe(final ClassContext classContext, final FlowGraph body, final DelegatingTypeMapper delegatingTypeMapper, final NodeTransformer nodeTransformer) {
        // Each candidate in the mapper's chain is tested against the transformer through matches.
        delegatingTypeMapper.findInChain((Predicate<DelegatingTypeMapper>)(candidate -> matches(nodeTransformer, candidate)));
        return new NoOpVisitor();
    }
    
    public static boolean matches(final NodeTransformer nodeTransformer, final DelegatingTypeMapper delegatingTypeMapper) {
        // Reference equality, not equals: only the very same transformer object counts as a match.
        return delegatingTypeMapper == nodeTransformer;
    }
    
    public abstract void onLink(final Key p0, final Key p1, final MemberInfo p2, final BasicBlock p3);
    
    public abstract void reset();
    
    public abstract void onNode(final Node p0, final Node p1, final BasicBlock p2);
    
    public abstract void onLeaf(final LeafNode p0, final BasicBlock p1);
}
