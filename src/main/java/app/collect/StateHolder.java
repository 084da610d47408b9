/*
 * Gives the collection that built types are added to.
 */
package app.collect;

import java.util.Collection;

/**
 * The owner of a lambda that adds each type built from a type builder to the owner's store.
 */
public interface StateHolder {
    Collection<Meta> getStore();
}
