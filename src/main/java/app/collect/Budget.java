package app.collect;

/** The size a fetched page may reach (PageSource.fetch); no page source reads more of it here. */
public interface Budget {
}
