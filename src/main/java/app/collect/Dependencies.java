/*
 * Holds the timetable once it is set; graph returns null until then.
 */
package app.collect;

/** What the values of a class's fields depend on (ValueCache): the constraints, once known. */
public final class Dependencies {
    public Timetable timetable;

    public Timetable graph() {
        return timetable;
    }
}
