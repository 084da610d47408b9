/*
 * Records each lookup as an ActionItem instead of resolving it, then replays the recorded items in
 * order against another SignatureWriter, applying each to whatever that writer returns.
 */
package app.collect;

import java.util.ArrayList;

public final class ActionQueue extends SignatureWriter {
    public final ArrayList<ActionItem> items = new ArrayList<>(1);

    @Override
    public final Annotator lookup(ReturnContract type, Multiplicity frame) {
        NullChecks.checkNotNull(type, "type");
        ActionItem actionItem = new ActionItem(type, frame);
        return Collect.add(actionItem, this.items);
    }

    public final void applyTo(SignatureWriter target) {
        for (ActionItem actionItem : this.items) {
            Annotator lookupResult = target.lookup(actionItem.getType(), actionItem.getContext());
            // Items whose lookup on the target yields null are skipped rather than applied.
            if (lookupResult != null) {
                actionItem.apply(lookupResult);
            }
        }
        // The target is finished once, after every recorded item has been replayed.
        target.finish();
    }

    public final ArrayList<ActionItem> getItems() {
        return this.items;
    }
}
