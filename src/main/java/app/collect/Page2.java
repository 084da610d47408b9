package app.collect;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BiConsumer;

import analysis.resolve.ClassContext;
import analysis.resolve.Descriptor2;
import analysis.resolve.ElementInfo;
import analysis.resolve.Link;

/** Moves the fields of a merged class into the class that its group keeps. */
public final class Page2 {
    private Page2() {
    }

    /**
     * Gives each field of the page the field of the target that stands for it: the target's field
     * of that name and type, else a copy moved into the target. The target keeps its own fields
     * first.
     */
    public static void load(ClassContext context, ElementInfo page, ElementInfo target,
            BiConsumer<Link, Link> mapping) {
        List<Link> added = new ArrayList<>();
        for (Link field : page.getLinks()) {
            // The descriptor is rewritten with the target as owner, so that findLink can match a
            // field the target already has.
            Descriptor2 moved = field.descriptor.withOwner(target.type, context.descriptor());
            Link existing = target.findLink(moved);
            if (existing == null) {
                existing = field.withOwner(context, moved, Discards.noop());
                added.add(existing);
            }
            // Every page field is reported, whether it was reused or copied.
            mapping.accept(field, existing);
        }
        if (!added.isEmpty()) {
            // Skipped when nothing was added, so the target's array is not rebuilt.
            List<Link> all = new ArrayList<>(Arrays.asList(target.getLinks()));
            all.addAll(added);
            target.setLinks(all.toArray(Link.EMPTY));
        }
    }
}
