package app.collect;

import java.util.AbstractMap;

/** Base of the hand-written maps: AbstractMap's putAll, equals and toString, and cloneable. */
public abstract class MapBase extends AbstractMap implements Cloneable {
}
