package app.collect;

/** A member of a library class: its definition stays as the library has it. */
public interface LibraryMember {
}
