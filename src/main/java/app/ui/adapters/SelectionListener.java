/*
 * Receives the set of checked row positions whenever one changes.
 */
package app.ui.adapters;

import java.util.Set;

public interface SelectionListener {
    void onSelectionChanged(Set<Integer> selections);
}
