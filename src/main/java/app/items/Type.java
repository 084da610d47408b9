package app.items;

/** An item that a dex section writer (melnovex.DexSectionWriter) writes; no file reads one. */
public interface Type {
}
