/*
 * Callback for selecting an item by index and for moving one.
 */
package app.resources;

public interface ItemEventListener {
    void onItemSelected(int index);
    void onItemMoved(int fromIndex, int toIndex);
}
