package app.collect;

/** The program being built that hooks run over (Hook). */
public interface Program {
}
