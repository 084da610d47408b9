/*
 * Lists the dex sections an item can name; only field ids appear.
 */
package dex.items;

/**
 * The sections of a dex file that items belong to.
 */
public enum ItemType {
    TYPE_FIELD_ID_ITEM
}
