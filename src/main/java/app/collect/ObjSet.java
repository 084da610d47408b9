package app.collect;

import java.util.Set;

/** A set view over a map's keys or entries. */
public interface ObjSet extends Set {
}
