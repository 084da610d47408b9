package app.collect;

import java.util.Map;
import java.util.Set;

/**
 * A raw Map that adds value swapping, a view and a value set.
 */
public interface RuleMap extends Map {

    @Override
    Object put(Object key, Object value);

    @Override
    void putAll(Map map);

    Object swapValue(Object key, Object newValue);

    RuleMap view();

    Set valueSet();
}
