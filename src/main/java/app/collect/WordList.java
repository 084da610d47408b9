/*
 * Turns a UTF-8 dictionary file into a list of words, dropping comments and blank lines.
 */
package app.collect;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;

/** The words of a name dictionary, in file order. */
public final class WordList extends ArrayList<String> {
    /**
     * The words of a dictionary file: one or more a line, split at white space; a '#' starts a
     * comment that runs to the end of its line.
     */
    public static WordList read(Path file) throws IOException {
        WordList words = new WordList();
        for (String line : Files.readAllLines(file, StandardCharsets.UTF_8)) {
            // Only the first '#' counts; e.g. "alpha beta # gamma" gives alpha and beta.
            int comment = line.indexOf('#');
            for (String word : (comment >= 0 ? line.substring(0, comment) : line).trim().split("\\s+")) {
                // A blank or comment-only line trims to "", which split returns as one empty word;
                // this check skips it.
                if (!word.isEmpty()) {
                    words.add(word);
                }
            }
        }
        return words;
    }
}
