/*
 * The final \n yields no trailing empty string, while \r\n followed by \n yields one empty line;
 * PatternValidator.checkPattern then runs as well.
 */
package app.collect;

import static org.junit.Assert.assertEquals;

import java.util.List;

import org.junit.Test;

/** The line splitter takes \r\n, \n and \r each as one line break. */
public class TextLinesTest {
    @Test
    public void splitsAtEachKindOfLineBreak() {
        assertEquals(List.of("a", "", "b", "c", "d"), TextLines.newLineSplitter().split("a\r\n\nb\rc\r\nd\n"));
        PatternValidator.checkPattern();
    }
}
