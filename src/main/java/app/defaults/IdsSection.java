/*
 * Holds a field type descriptor string and gives it back unchanged from getType.
 */
package app.defaults;

/**
 * A field id's type, the descriptor of the field's type.
 */
public class IdsSection {
    private final String type;

    public IdsSection(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
