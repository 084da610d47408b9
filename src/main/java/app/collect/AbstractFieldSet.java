/*
 * Abstract builder base that holds a list of extra names, starting as the shared empty list, and a
 * field-name key.
 */
package app.collect;

import java.util.Collections;
import java.util.List;

import analysis.resolve.Key;

public abstract class AbstractFieldSet extends BuilderBase {

    static final boolean assertionsOff = true;

    public List extraNames = Collections.emptyList();
    public Key fieldNames;
}
