package app.collect;

/** The entry set of one of the maps here. */
public interface SetView extends ObjSet {
}
