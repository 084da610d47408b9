/*
 * Abstract Registry over a HashMap whose overrides all pass straight to Registry, with get
 * narrowing the returned value to a List.
 */
package app.collect;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class MultiMapView extends Registry {
    public MultiMapView(HashMap map) {
        super(map);
    }

    @Override
    public boolean put(Object keyWrapper, Object slot) {
        return super.put(keyWrapper, slot);
    }

    @Override
    public boolean equals(Object obj) {
        return super.equals(obj);
    }

    @Override
    public List get(Object obj) {
        // The cast throws ClassCastException if the stored value is not a List.
        return (List) super.get(obj);
    }

    @Override
    public Map asMap() {
        return super.asMap();
    }
}
