/*
 * Immutable pairing of a Key with an int index; the three-argument constructor ignores its last
 * argument.
 */
package app.collect;

import analysis.resolve.Key;

public final class KeyIndex {
    
    public final Key key;
    public final int index;
    
    public KeyIndex(Key key, int index, int unused) {
        this(key, index);
    }
    
    public KeyIndex(Key key, int index) {
        this.key = key;
        this.index = index;
    }
}
