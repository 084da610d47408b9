package app.collect;

/** The options of a lookup of several results (Lookup2.collect); the single lookup takes none. */
public class LookupOptions {
}
