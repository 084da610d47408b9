package melnovex;

/** Where a dex section writer (DexSectionWriter) writes data; no file writes through one. */
public interface DataWriter {
}
