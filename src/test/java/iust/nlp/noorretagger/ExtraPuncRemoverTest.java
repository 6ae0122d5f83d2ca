/*
 * Runs puncremover on tagged rows, checking which runs of punctuation rows are kept, merged or
 * removed.
 */
package iust.nlp.noorretagger;

import static org.junit.Assert.assertEquals;

import iust.ToolRunner;

import java.nio.file.Path;

import org.junit.Test;

public class ExtraPuncRemoverTest {

    @Test
    public void aRunWithAPeriodBecomesOnePeriodAndOtherRunsGo() throws Exception {
        Path dir = ToolRunner.newDir();
        ToolRunner.write(dir, "in.txt", "ali\tN\tO\n\"\tPUNC\tO\n.\tPUNC\tO\n:\tPUNC\tO\nwent\tV\tO\n"
                + "-\tPUNC\tO\n%\tPUNC\tO\nhome\tN\tO\n;\tPUNC\tO\n\n");
        // The quote, period and colon run shrinks to the period row, the dash and percent run is
        // removed, and the lone ';' before the blank line is written.
        ToolRunner.tool(dir, "puncremover", "i=in.txt", "o=out.txt");
        assertEquals("ali\tN\tO\n.\tPUNC\tO\nwent\tV\tO\nhome\tN\tO\n;\tPUNC\tO\n\n",
                ToolRunner.read(dir, "out.txt"));
    }

    @Test
    public void unlistedOneCharacterTokensAndARunAtTheEndAreWritten() throws Exception {
        Path dir = ToolRunner.newDir();
        // One-character tokens tagged CONJ, NUM and PUNC, plus a final period, all come through
        // unchanged.
        String text = "went\tV\tO\n.\tPUNC\tO\n\u0648\tCONJ\tO\n5\tNUM\tO\n\u060c\tPUNC\tO\nhome\tN\tO\n.\tPUNC\tO\n";
        ToolRunner.write(dir, "in.txt", text);
        ToolRunner.tool(dir, "puncremover", "i=in.txt", "o=out.txt");
        assertEquals(text, ToolRunner.read(dir, "out.txt"));
    }
}
