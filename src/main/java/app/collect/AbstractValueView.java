package app.collect;

import java.util.AbstractCollection;

/** Base of the value views of the maps. */
public abstract class AbstractValueView extends AbstractCollection {
}
