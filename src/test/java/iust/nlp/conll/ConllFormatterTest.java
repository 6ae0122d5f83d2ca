/*
 * Runs conllformatter on one line of text and checks its one-token-a-line output with sentence
 * breaks.
 */
package iust.nlp.conll;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import iust.ToolRunner;

import java.nio.file.Path;

import org.junit.Test;

public class ConllFormatterTest {

    @Test
    public void writesOneTokenALineAndBreaksSentencesAtPeriods() throws Exception {
        Path dir = ToolRunner.newDir();
        // The line holds a double space, a period stuck to a word, a decimal number and a
        // free-standing period.
        ToolRunner.write(dir, "in.txt", "\u0639\u0644\u064a  \u0631\u0641\u062a. \u0643\u062a\u0627\u0628 3.5 .\n");
        ToolRunner.tool(dir, "conllformatter", "i=in.txt", "o=out.txt");
        // Arabic yeh U+064A and kaf U+0643 come out as U+06CC and U+06A9. The double space gives
        // no empty token, and 3.5 stays one token. A blank row follows each period.
        assertEquals("\u0639\u0644\u06cc\n\u0631\u0641\u062a\n.\n\n\u06a9\u062a\u0627\u0628\n3.5\n.\n\n",
                ToolRunner.read(dir, "out.txt"));
        // An output folder that does not exist fails the write without a crash.
        assertFalse(ToolRunner.tool(dir, "conllformatter", "i=in.txt", "o=missing/out.txt").contains("NullPointerException"));
    }
}
