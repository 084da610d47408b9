/*
 * Holds one Tag naming the expected owner of a rewritten call's value.
 */
package app.collect;

import analysis.resolve.Tag;

/** The class whose method a rewritten call's value must be handed to (MethodInliner2). */
public final class ImportMapping {
    public Tag expectedOwner;
}
