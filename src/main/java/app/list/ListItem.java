package app.list;

import u30b8u30fa.abstract__2;

public final class ListItem {

    public int position;

    public String description;

    /**
     * The description is passed to abstract__2.instanceof__5 with its parameter name before any
     * field is set.
     */
    public ListItem(int i, String methodDesc) {
        abstract__2.instanceof__5(methodDesc, "methodDesc");
        this.position = i;
        this.description = methodDesc;
    }
}
