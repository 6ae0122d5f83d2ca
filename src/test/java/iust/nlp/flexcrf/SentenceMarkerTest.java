/*
 * Runs sentencemarker on a two-column file, with the default column and with c=1, checking where
 * blank lines are put.
 */
package iust.nlp.flexcrf;

import static org.junit.Assert.assertEquals;

import iust.ToolRunner;

import java.nio.file.Path;

import org.junit.Test;

public class SentenceMarkerTest {

    @Test
    public void blankLineAfterEachPeriodOfTheChosenColumn() throws Exception {
        Path dir = ToolRunner.newDir();
        ToolRunner.write(dir, "in.txt", "a N\n. P\nb N\n\n. X\nc .\n");
        ToolRunner.tool(dir, "sentencemarker", "i=in.txt", "o=out.txt");
        // By default a blank line follows each row whose first column is "."; the blank line
        // already in the input, after "b N", is not kept.
        assertEquals("a N\n. P\n\nb N\n. X\n\nc .\n", ToolRunner.read(dir, "out.txt"));
        ToolRunner.tool(dir, "sentencemarker", "i=in.txt", "o=col1.txt", "c=1");
        // With c=1 only "c ." qualifies, and the other blank lines disappear.
        assertEquals("a N\n. P\nb N\n. X\nc .\n\n", ToolRunner.read(dir, "col1.txt"));
    }
}
