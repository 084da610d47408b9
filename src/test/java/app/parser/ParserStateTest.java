/*
 * Writes a word file into a temporary folder, loads it with WordList.read into the program's
 * naming options and checks that a ParserState built from the program takes the word list, a set
 * without duplicates and the case mode. Setting dontUseMixedCase changes the mode of any
 * ParserState built afterwards.
 */
package app.parser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import analysis.resolve.ClassContext;
import analysis.resolve.Descriptor;
import app.collect.CaseMode;
import app.collect.WordList;

/** The name dictionary takes its words and case mode from the program's naming options. */
public class ParserStateTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void readsAWordListAndAnswersInItsCaseMode() throws Exception {
        Path file = folder.newFile("dictionary.txt").toPath();
        // '#' starts a comment that runs to the end of the line, blank lines give nothing and
        // words are split on whitespace, so the file yields alpha, beta, gamma, alpha.
        Files.writeString(file, "# names\nalpha beta\n\n  gamma # last\nalpha\n");
        ClassContext<Object> program = new ClassContext<>(new Descriptor());
        program.getOptions().getNaming().words = WordList.read(file);

        ParserState mixed = new ParserState(program);
        // The list keeps the order and the repeated alpha, while the set holds three words.
        assertEquals(List.of("alpha", "beta", "gamma", "alpha"), mixed.words);
        assertEquals(3, mixed.wordSet.size());
        assertTrue(mixed.wordSet.contains("gamma"));
        assertEquals(CaseMode.USE_MIXED_CASE, mixed.caseMode);

        program.getOptions().getNaming().dontUseMixedCase = true;
        // The options are read at construction, so a new ParserState is needed to see the change.
        assertEquals(CaseMode.DONT_USE_MIXED_CASE, new ParserState(program).caseMode);
    }
}
