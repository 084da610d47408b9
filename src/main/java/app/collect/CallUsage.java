/*
 * An abstract Invocation kind for field instructions that are traced to their calls; construction
 * passes everything through to Invocation.
 */
package app.collect;

import java.util.List;

import analysis.resolve.Descriptor2;

/** A field instruction whose value is followed to the calls made on it (CallSiteCollector). */
public abstract class CallUsage extends Invocation {
    protected CallUsage(Descriptor2 receiver, Block owner, List args) {
        super(receiver, owner, args);
    }
}
