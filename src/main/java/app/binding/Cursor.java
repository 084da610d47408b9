package app.binding;

/** The cursor that a Bundle2 carries beside its compiled unit; no file reads one. */
public interface Cursor {
}
