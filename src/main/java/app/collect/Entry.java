package app.collect;

import java.util.Map;

/** An entry of one of the maps here. */
public interface Entry extends Map.Entry {
}
