package app.collect;

import analysis.resolve.Link;

/** What a reference or name resolves to: the member found. */
public final class Resolved {
    public final Link link;

    public Resolved(Link link) {
        this.link = link;
    }
}
