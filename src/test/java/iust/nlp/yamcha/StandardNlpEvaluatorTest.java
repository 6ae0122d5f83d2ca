/*
 * Runs the standardnlpevaluator tool on temporary files through ToolRunner and checks its
 * counting, revise and correct modes against exact expected text. Each input line is a
 * tab-separated token with two tags. The counts show the second column is read as the reference
 * and the third as the answer being judged.
 */
package iust.nlp.yamcha;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import iust.ToolRunner;

import java.nio.file.Path;

import org.junit.Test;

public class StandardNlpEvaluatorTest {

    // with a blank line between two sentences
    private static final String TWO_ANSWERS = "a\tB-PER\tB-PER\nb\tO\tB-LOC\n\nc\tO\tO\nd\tI-ORG\tO\n";

    @Test
    public void evaluateCountsAgreements() throws Exception {
        Path dir = ToolRunner.newDir();
        // With e added, a and e are true positives and c is the true negative. b (O, then B-LOC)
        // is a false positive and d (I-ORG, then O) a false negative, so precision 2/(2+1) and
        // recall 2/(2+1) both print 0.6666666666666666.
        ToolRunner.write(dir, "in.txt", TWO_ANSWERS + "e\tB-LOC\tB-LOC\n");
        String out = ToolRunner.tool(dir, "standardnlpevaluator", "i1=in.txt");
        assertTrue(out, out.contains("true positive = 2\ntrue negative = 1\nfalse positive = 1\n"
                + "false negative = 1\n----------------------\nprecession = 0.6666666666666666\n"
                + "recall = 0.6666666666666666\n"));
    }

    @Test
    public void reviseMarksDisagreementsAndCorrectRetagsThem() throws Exception {
        Path dir = ToolRunner.newDir();
        ToolRunner.write(dir, "in.txt", TWO_ANSWERS);
        ToolRunner.write(dir, "words.txt", "a\tO\nb\tO\n\nc\tO\nd\tO\n");
        ToolRunner.tool(dir, "standardnlpevaluator", "a=r", "i=in.txt", "i2=words.txt", "o=revised.txt");
        // Only the disagreeing tokens b and d are marked. Each mark is the non-O tag's type,
        // lowercased and without its B-/I- prefix, followed by the line from words.txt. The blank
        // line between sentences is kept.
        assertEquals("a\tO\nloc<--------\tb\tO\n\nc\tO\norg<--------\td\tO\n", ToolRunner.read(dir, "revised.txt"));

        ToolRunner.write(dir, "marked.txt", "a\tO\nloc<--------\tb\tO\nl<--\tc\tO\nd\tO\nper<--\te\tO\n");
        ToolRunner.tool(dir, "standardnlpevaluator", "a=correct", "i=marked.txt", "c1=2", "o=corrected.txt");
        // Markers of any length are stripped and the tag is rewritten. c follows a LOC-marked
        // token and becomes I-LOC, while e follows an unmarked token and starts B-PER. The
        // expected text has no trailing newline.
        assertEquals("a\tO\nb\tB-LOC\nc\tI-LOC\nd\tO\ne\tB-PER", ToolRunner.read(dir, "corrected.txt"));
    }
}
