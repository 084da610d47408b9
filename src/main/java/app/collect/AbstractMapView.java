/*
 * Declares a view that returns itself, typed as a view, through self().
 */
package app.collect;

/** A view of a map; the subclass gives itself as its own type. */
public abstract class AbstractMapView {
    public abstract AbstractMapView self();
}
