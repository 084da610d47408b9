/*
 * Decides whether an invocation is allowed for a source and target context, answering some cases
 * itself and passing the rest to a wrapped evaluator. The policy is read once, at construction,
 * and consulted on every call. A source key that the policy does not allow, and that is neither
 * key of its key pair, always goes to the delegate.
 */
package app.collect;

import java.util.ArrayList;

import analysis.resolve.ClassContext;
import analysis.resolve.Context2;
import analysis.resolve.LabeledNode;
import analysis.resolve.Tag;

public final class CachingEvaluator
    implements InvocationEvaluator
{
    private static final boolean ASSERTIONS_ENABLED=false;

    public final InvocationEvaluator delegate;
    /**
     * Policy taken from the class context's configuration in the constructor.
     */
    public final AccessPolicy cachedContext;



    public CachingEvaluator(ClassContext policy, InvocationEvaluator delegate)
    {
        this.delegate = delegate;
        cachedContext = policy.getConfig().policy;
    }


    @Override
    public final Decision evaluate(Invocation access, Context2 source, Context2 target, Options destination,
                             Listener op)
    {
        Tag tag1 = cachedContext.objectTag;

        Tag tag = target.frame().tag;

        // True when the target frame's tag is the policy's object tag or its array tag.
        boolean b1 = (tag == tag1 || tag == cachedContext.arrayTag);

        if (b1 && access instanceof PlaceholderInvocation)
        {
            return Decision.ALWAYS;
        }

        boolean b2 = cachedContext.allows(source.key()) || source.key() == cachedContext.keyPair.first
                                                               || source.key() ==
                                                                  cachedContext.keyPair.second;

        if (!b2)
        {
            return delegate.evaluate(access, source, target,
                                     destination, op);
        }


        // An allowed source key whose target column matches the constant reference's column is
        // refused before the argument is inspected.
        if (cachedContext.allows(source.key()) &&
                target.frame().tag.column.sameAs(cachedContext.constantRef.column))
        {
            return Decision.NEVER;
        }

        Decision decide = Decision.NEVER;


        // Expects the arguments to be an ArrayList with at least two entries, the second a Block;
        // otherwise the cast or get throws.
        Block node0 = ((Block) ((ArrayList) access.getArgs()).get(1)).next();

        // If the next node is void, or its instruction is not a LocalInstruction, the result stays
        // NEVER.
        if (!node0.isVoid())
        {
            AbstractInstruction access1 = node0.instruction;
                if (access1 instanceof LocalInstruction) {

                    LabeledNode f = access1.getInfo().label();

                    // Only a label identical to one of kinds A to E allows the call; any other
                    // label gives NEVER.
                    boolean c = (f == cachedContext.importKinds.kindA
                                 || cachedContext.importKinds.kindB == f
                                 || cachedContext.importKinds.kindC == f
                                 || cachedContext.importKinds.kindD == f
                                 || cachedContext.importKinds.kindE == f);

                    if (c) {
                        decide = Decision.ALWAYS;
                    }   else {
                        // labels owned by this class are expected to be kindF or kindG
                        if (ASSERTIONS_ENABLED && f.owner == cachedContext.classContext
                                && !(f == cachedContext.importKinds.kindF || f == cachedContext.importKinds.kindG)) {
                            throw new AssertionError();
                        }
                        decide = Decision.NEVER;
                    }

                }
        }

        return decide;
    }

}
