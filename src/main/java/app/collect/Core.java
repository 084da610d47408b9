package app.collect;

/** The one object that SingletonHolder holds; no file asks anything of it. */
public final class Core {
}
