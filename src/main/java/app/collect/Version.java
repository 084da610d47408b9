/*
 * Three kinds of version value: language, compiler and API.
 */
package app.collect;

public enum Version {
   LANGUAGE_VERSION,
   COMPILER_VERSION,
   API_VERSION;
}
