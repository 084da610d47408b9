/*
 * Builds two keys from one descriptor, both with ROOT and DEFAULT: the first keyed by PRIMARY
 * alone, the second by PRIMARY and SECONDARY.
 */
package app.collect;

import analysis.resolve.Descriptor;
import analysis.resolve.Key;

public final class KeyValuePair
{
    public final Key first;
    public final Key second;



    public KeyValuePair(Descriptor elem)
    {
        this.first = elem.createKey(elem.ROOT,elem.keyOf(elem.PRIMARY),elem.DEFAULT);
        this.second = elem.createKey(elem.ROOT,elem.keyOf(elem.PRIMARY,elem.SECONDARY),elem.DEFAULT);
    }
}
