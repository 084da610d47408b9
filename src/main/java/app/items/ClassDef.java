package app.items;

/** A class definition as a dex section writer (melnovex.DexSectionWriter) takes it; no file reads one. */
public interface ClassDef {
}
