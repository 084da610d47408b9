/*
 * Lazily builds and caches four views of a multimap. getCache, values, keySet and toMap each read
 * a transient field and call the matching abstract create method only while that field is null.
 * They store the result and return the same object on later calls. Equality compares toMap views,
 * so any two MultiMapView2 implementations with equal maps are equal. Subclasses supply the
 * factories along with the iterator, spliterator and entries.
 */
package app.collect;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.Spliterator;

public abstract class AbstractMultimap implements MultiMapView2 {
    /**
     * These transient caches stay null until first requested and are not serialized, so a
     * deserialized instance rebuilds each one on demand.
     */
    public transient Collection valueView;
    public transient Map map;
    public transient Set keyView;
    public transient CountedCollection entryView;


    @Override
    public CountedCollection getCache() {
        CountedCollection cacheMap = this.entryView;
        if (cacheMap == null) {
        	CountedCollection entryMap = createEntries();
            cacheMap = entryMap;
            this.entryView = entryMap;
        }
        return cacheMap;
    }

    @Override
	public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof MultiMapView2) {
        	MultiMapView2 that = (MultiMapView2) obj;
            return toMap().equals(that.toMap());
        }
        return false;
    }

    @Override
	public Collection values() {
        Collection values = this.valueView;
        if (values == null) {
            values = createValues();
            this.valueView = values;
        }
        return values;
    }


    @Override
	public Set keySet() {
        Set keySet = this.keyView;
        if (keySet == null) {
            keySet = createKeySet();
            this.keyView = keySet;
        }
        return keySet;
    }

    @Override
    public Map toMap() {
        Map mapView = this.map;
        if (mapView == null) {
            mapView = createMap();
            this.map = mapView;
        }
        return mapView;
    }

    public abstract Collection createValues();

    public abstract Map createMap();

    public abstract Set createKeySet();

    public abstract CountedCollection createEntries();

    public abstract Spliterator createSpliterator();

    public abstract Iterator createIterator();

    /** The key-value pairs, one per value. */
    public abstract Set entries();
}
