package app.collect;

import java.util.Map;

/** A map entry whose value is an int. */
public interface IntEntry extends Map.Entry {
    int intValue();
}
