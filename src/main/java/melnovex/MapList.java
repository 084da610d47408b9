package melnovex;

/** A dex file's map list as a dex section writer (DexSectionWriter) takes it; no file reads one. */
public interface MapList {
}
