/*
 * Collects the parts of a Link and creates it in build(). The builder starts either from defaults
 * with only the checked flag set, or as a copy of an existing Link. Each setter stores one field
 * and returns the builder for chaining, and configure() hands the builder to a consumer for
 * grouped settings. build() checks the required parts with assertions, constructs the Link,
 * attaches it to the owner, passes it to the callback and returns it.
 */
package analysis.resolve;

import app.collect.Consumers;
import app.collect.Owner;
import app.collect.Owners;
import app.collect.ApiLevel;
import java.util.function.Consumer;

public final class NodeBuilder {

    public Link build() {
        assert node != null;
        assert context != null;
        assert mode != null;
        assert config != null;
        // A disabled builder skips the scope check, while an enabled one needs a scope that is not
        // closed. The enabled flag itself is not passed into the Link.
        assert !enabled || !scope.isClosed();
        var link = new Link(
                node,
                context,
                mode,
                config,
                target,
                scope,
                trimmed,
                checked);
        // Attaching comes before the callback, so the callback is given a link that has already
        // been attached to its owner.
        Link.attach(link, owner);
        callback.accept(link);
        return link;
    }

    public NodeBuilder(boolean checked, Link link) {
        node = link.getDescriptor();
        context = link.getAccessFlags();
        mode = link.getMode();
        config = link.getConfig();
        target = Link.targetOf(link);
        scope = link.getScope();
        // A detached owner is replaced by its parent's owner.
        owner = Link.ownerOf(link).isDetached()
                ? Link.ownerOf(link).getParent().getOwner()
                : Link.ownerOf(link);
        trimmed = link.isTrimmed();
        this.checked = checked;
    }

    public NodeBuilder setTarget(Target target) {
        this.target = target;
        return this;
    }

    public NodeBuilder setMode(Builder.ResolvedPathList mode) {
        this.mode = mode;
        return this;
    }

    public NodeBuilder configure(Consumer<NodeBuilder> configurator) {
        configurator.accept(this);
        return this;
    }

    public NodeBuilder setNode(Descriptor2 node) {
        this.node = node;
        return this;
    }

    public NodeBuilder setContext(AccessFlags context) {
        this.context = context;
        return this;
    }

    public NodeBuilder setTrimmed(boolean trimmed) {
        this.trimmed = trimmed;
        return this;
    }

    public NodeBuilder setConfig(Config config) {
        this.config = config;
        return this;
    }

    /**
     * This only ever clears enabled: disable(false) leaves the current value as it is, so it never
     * re-enables a disabled builder.
     */
    public NodeBuilder disable(boolean disable) {
        if (disable) {
            enabled = false;
        }
        return this;
    }

    public NodeBuilder setScope(ApiLevel scope) {
        this.scope = scope;
        return this;
    }

    /**
     * node and context start out null here, so both must be set before build() when assertions are
     * on.
     */
    public NodeBuilder(boolean checked) {
        this.checked = checked;
    }

    public Config config = Config.defaults();
    public final boolean checked;
    public Builder.ResolvedPathList mode = Builder.ResolvedPathList.none();
    public AccessFlags context;
    public Descriptor2 node;
    public Target target = null;
    public ApiLevel scope = ApiLevel.empty();
    public Owner owner = Owners.root();
    public Consumer<Link> callback = Consumers.noop();
    public boolean enabled = true;
    public boolean trimmed;

}
