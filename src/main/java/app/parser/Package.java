package app.parser;

/** The hints a Token's code is emitted under; no file reads one. */
public final class Package {
}
