package app.collect;

/** What closes the last section that a SectionWriter builds; no file reads one. */
public interface Footer {
}
