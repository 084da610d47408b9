/*
 * Pair subtype that passes its four arguments unchanged to Pair's constructor.
 */
package app.model;

import pairs.Pair;
import pairs.Value;

public class NamedPair extends Pair {

    public NamedPair(String key, Value keyValue, String value, Value valueValue) {
        super(key, keyValue, value, valueValue);
    }

}
