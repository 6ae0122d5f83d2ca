/*
 * Runs postagfixer on a two-column file and checks both its printed report and the output file.
 */
package iust.nlp.uppsala;

import static org.junit.Assert.assertEquals;

import iust.ToolRunner;

import java.nio.file.Path;

import org.junit.Test;

public class PosTagFixerTest {

    @Test
    public void loneWordsGetUnkAndBareTagsAreDropped() throws Exception {
        Path dir = ToolRunner.newDir();
        ToolRunner.write(dir, "in.txt", "w1\tN\nlone\n\u200cx\tN\nDELM\n\nw2\tV\n");
        String out = ToolRunner.tool(dir, "postagfixer", "i=in.txt", "o=out.txt");
        assertEquals("2:lone >> lone\tUNK\n", out);
        assertEquals("w1\tN\nlone\tUNK\n\n\n\nw2\tV\n", ToolRunner.read(dir, "out.txt"));
    }
}
