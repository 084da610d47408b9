package app.list;

import app.util.NullChecks;

public final class ListItem {

    public int position;

    public String description;

    /**
     * The description is null-checked with its parameter name before any field is set.
     */
    public ListItem(int i, String methodDesc) {
        NullChecks.checkNotNullParameter(methodDesc, "methodDesc");
        this.position = i;
        this.description = methodDesc;
    }
}
