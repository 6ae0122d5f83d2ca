/*
 * Runs the pnamemarker tool through Main on a small three-column corpus and a file of
 * Persian-script names. It checks the summary counts printed to the console and the rewritten
 * second column. The three runs show the flag variants: with -t and nc=2, with -t and -r, and with
 * neither on a Persian-script corpus.
 */
package ir.ac.telrario.wikipedia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import iust.ToolRunner;

import java.nio.file.Path;

import org.junit.Test;

public class NameMarkerTest {

    /**
     * The last row has one column only; every output is expected to keep it unchanged.
     */
    private static final String CORPUS = "Ely\tN\tB-PERS\nmHmdy\tN\tI-PERS\nrDAyy\tN\tI-PERS\nrft\tV\tO\n"
            + "rDA\tN\tB-PERS\nw\tC\tO\nPrwyz\tN\tB-PERS\nbad\n";

    @Test
    public void marksTransliteratedWordsFoundInThePersianNameFile() throws Exception {
        Path dir = ToolRunner.newDir();
        // One name per line, and one of the lines carries a note in parentheses after the name.
        ToolRunner.write(dir, "persian names", "\u0639\u0644\u06cc \u0645\u062d\u0645\u062f\u06cc \u0631\u0636\u0627\u06cc\u06cc\n"
                + "\u0631\u0636\u0627 (\u0634\u0627\u0639\u0631)\n\u067e\u0631\u0648\u06cc\u0632\n");
        ToolRunner.write(dir, "corpus.txt", CORPUS);
        // Out holds the child's standard output and standard error together; assertTrue shows it
        // when the check fails.
        String out = ToolRunner.tool(dir, "pnamemarker", "i=corpus.txt", "o=out.txt", "-t", "nc=2");
        assertTrue(out, out.contains("Possible: 4 correct: 4\nSequence: 0 correct: 0\nRecommended: 2 correct: 2\n"));
        // Only the second column changes: four words get PPPN, rDAyy gets RRR, and the V, C and
        // one-column rows stay as they were.
        assertEquals("Ely\tPPPN\tB-PERS\nmHmdy\tPPPN\tI-PERS\nrDAyy\tRRR\tI-PERS\nrft\tV\tO\nrDA\tPPPN\tB-PERS\n"
                + "w\tC\tO\nPrwyz\tPPPN\tB-PERS\nbad\n", ToolRunner.read(dir, "out.txt"));

        ToolRunner.tool(dir, "pnamemarker", "i=corpus.txt", "o=replaced.txt", "-t", "-r");
        // With -r and no nc, matched words get PPP instead of PPPN; RRR and the other rows are the
        // same as before.
        assertEquals("Ely\tPPP\tB-PERS\nmHmdy\tPPP\tI-PERS\nrDAyy\tRRR\tI-PERS\nrft\tV\tO\nrDA\tPPP\tB-PERS\n"
                + "w\tC\tO\nPrwyz\tPPP\tB-PERS\nbad\n", ToolRunner.read(dir, "replaced.txt"));

        // A blank row ends a run of names, and without -to the words are written as they are.
        String persian = "\u0645\u062d\u0645\u062f\u06cc\tN\tO\n\n\u0631\u0636\u0627\u06cc\u06cc\tN\tO\n";
        ToolRunner.write(dir, "persian.txt", persian);
        ToolRunner.tool(dir, "pnamemarker", "i=persian.txt", "o=persian.out");
        // The expected file is the input with both N tags turned into PPPN and the blank row kept
        // in place.
        assertEquals(persian.replace("\tN\t", "\tPPPN\t"), ToolRunner.read(dir, "persian.out"));
    }
}
