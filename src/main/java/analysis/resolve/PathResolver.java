/*
 * Resolves a namespace and column reference to a Resolution by walking frames, which it obtains
 * from tags through the supplied function. resolveKey dispatches on the start tag: a root tag goes
 * to resolveRoot, an unknown tag gives Missing.INSTANCE, a simple frame goes to resolveSimple and
 * any other frame to resolveFrame. Non-simple frames are first searched through searchChain. If
 * that finds nothing, visitTags walks the tag graph and records hits in a fresh Reachability,
 * whose lookup builds the result.
 */
package analysis.resolve;

import app.collect.Group;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.function.Function;

// Path resolver.
public final class PathResolver {

    /**
     * Maps a tag to its frame. A null result stands for an unknown tag, which callers either turn
     * into Missing.INSTANCE or skip.
     */
    public final Function<Tag, Frame> resolver;
    public final Descriptor schema;

    public PathResolver(
            Function<Tag, Frame> resolver,
            Descriptor schema) {
        this.resolver = resolver;
        this.schema = schema;
    }

    public Resolution resolve(Frame start, Key key) {
        var result = new Reachability(resolver, schema);
        visitTags(key.getNamespace(), key.getColumnRef(), start.tag,
                Arrays.asList(start.data.tags), result);
        return result.lookup(start);
    }

    /**
     * Tries the frame's own elements (only for the schema's primary and secondary tags), then its
     * rule, then recurses into the parent frame. It returns null once a frame without a parent has
     * been reached. origin stays the starting frame throughout the recursion.
     */
    public Resolution searchChain(Frame start,
                                  Namespace namespace,
                                  ColumnRef columnRef,
                                  Frame origin) {
        Element match = null;
        Tag tag = start.type;
        if (tag == schema.primaryTag || tag == schema.secondaryTag) {
            // Only a single element for the column counts, and only if it matches the schema.
            Element previous = null;
            for (Element element : start.getElements()) {
                if (element.getKey().columnRef == columnRef) {
                    // A second element with the same column reference cancels any match and ends
                    // the scan. For elements A and B that are both on column c, match ends up null
                    // even if A matched the schema.
                    if (previous != null) {
                        match = null;
                        break;
                    }
                    if (Frame.matches(element, schema)) {
                        match = element;
                    }
                    // previous is set even when the element fails the schema test, so a later
                    // duplicate still cancels the match.
                    previous = element;
                }
            }
        }
        if (match != null) {
            return new Resolution.Finder(origin, start, match);
        }
        match = start.rule.find(namespace, columnRef);
        if (match != null) {
            // A terminal element found in an ancestor, rather than in the origin, comes back as a
            // type-check rule that holds only that element.
            if (match.isTerminal() && start != origin) {
                return new TypeCheckRule(origin, Collections.singletonList(match));
            }
            return new Resolution.Finder(origin, start, match);
        }
        if (start.tag != null) {
            Frame parent = lookupFrame(start.tag);
            if (parent != null) {
                return searchChain(parent, namespace, columnRef, origin);
            }
        }
        return null;
    }

    public Resolution resolveTag(Tag tag,
                                 Namespace namespace,
                                 ColumnRef columnRef) {
        if (tag.isRoot()) {
            return resolveRoot(tag, namespace, columnRef);
        }
        var frame = lookupFrame(tag);
        // Simple frames give NodeList.EMPTY here. resolveChain is the mirror case: it resolves
        // only simple frames and returns EMPTY for the rest, including root tags.
        return frame == null ? Missing.INSTANCE : frame.isSimple()
                ? NodeList.EMPTY : resolveFrame(frame, namespace, columnRef);
    }

    // Resolves a tag for a simple column frame.
    public Resolution resolveChain(Tag tag,
                                   Namespace namespace,
                                   ColumnRef columnRef) {
        if (tag.isRoot()) {
            return NodeList.EMPTY;
        }
        var frame = lookupFrame(tag);
        return frame == null ? Missing.INSTANCE : frame.isSimple()
                ? resolveSimple(frame, namespace, columnRef) : NodeList.EMPTY;
    }

    public Resolution resolveFrame(Frame start,
                                   Namespace namespace,
                                   ColumnRef columnRef) {
        assert !start.isSimple();
        var result = searchChain(start, namespace, columnRef, start);
        if (result != null) {
            return result;
        }
        var reachability = new Reachability(resolver, schema);
        visitTags(namespace, columnRef, start.tag, Arrays.asList(start.data.tags),
                reachability);
        return reachability.lookup(start);
    }

    public Resolution resolveKey(Key key) {
        var tag = key.tag;
        if (tag.isRoot()) {
            return resolveRoot(tag, key.getNamespace(), key.getColumnRef());
        }
        var start = lookupFrame(tag);
        return start == null ? Missing.INSTANCE : start.isSimple()
                ? resolveSimple(start, key.getNamespace(), key.getColumnRef())
                : resolveFrame(start, key.getNamespace(), key.getColumnRef());
    }

    public Resolution resolveRoot(Tag tag,
                                  Namespace namespace,
                                  ColumnRef columnRef) {
        assert tag.isRoot();
        // The unknown column is rejected before any frame is looked up. Any other column is
        // resolved from the schema's root tag.
        if (columnRef == schema.unknownColumn) {
            return Unresolved.INSTANCE;
        }
        return resolveTag(schema.rootTag, namespace, columnRef);
    }

    public Resolution resolveSimple(Frame start,
                                    Namespace namespace,
                                    ColumnRef columnRef) {
        assert start.isSimple();
        // Direct reference.
        var found = start.rule.find(namespace, columnRef);
        if (found != null) {
            return new Resolution.Finder(start, start, found);
        }
        // Reference resolution to root.
        var root = lookupFrame(schema.rootTag);
        if (root == null) {
            return Missing.INSTANCE;
        }
        found = root.rule.find(namespace, columnRef);
        // A root-level match counts only if its target is exported and not hidden. Otherwise the
        // search goes on through the tags.
        if (found != null && found.target.isExported() && !found.target.isHidden()) {
            return new Resolution.Finder(start, root, found);
        }
        var result = new Reachability(resolver, schema);
        visitTags(namespace, columnRef, start.tag,
                Arrays.asList(start.data.tags), result);
        return result.lookup(start);
    }

    public Collected collectResult(Frame start, Key key) {
        var result = new Reachability(resolver, schema);
        visitTags(key.getNamespace(), key.getColumnRef(), start.tag,
                Arrays.asList(start.data.tags), result);
        return result.buildResult();
    }

    public void visitTags(Namespace namespace, ColumnRef column, Tag parent, List<Tag> tags,
                          Reachability visitor) {
        // The walk is depth first. A frame whose rule finds an element that is neither local nor
        // fixed is marked in the visitor and not descended further; otherwise its own tags and
        // parent are searched. Tags without a frame are skipped.
        for (Tag tag : tags) {
            var iframe = lookupFrame(tag);
            if (iframe == null) {
                continue;
            }
            assert iframe.isSimple();
            var node = iframe.rule.find(namespace, column);
            if (node != null && !node.target.isLocal() && !node.target.isFixed()) {
                visitor.markVisited(iframe, node);
            } else {
                visitTags(namespace, column, iframe.tag,
                        Arrays.asList(iframe.data.tags), visitor);
            }
        }
        // After the listed tags, the parent frame's tags are walked too, so matches from ancestors
        // are also recorded.
        if (parent != null) {
            var frame = lookupFrame(parent);
            if (frame != null) {
                visitTags(namespace, column, frame.tag,
                        Arrays.asList(frame.data.tags), visitor);
            }
        }
    }

    public Resolution resolveGroup(Group group, Key key) {
        var result = new Reachability(resolver, schema);
        // Uses the group's items as the starting tags and the schema root as the parent, so the
        // root frame's tags are walked after the items.
        visitTags(key.getNamespace(), key.getColumnRef(), schema.rootTag, group.items, result);
        return Reachability.rootResult(result);
    }

    public Frame lookupFrame(Tag tag) {
        return resolver.apply(tag);
    }

}
