/*
 * Runs three corpus converters through Main: textextractor in its default, ptt_convert and
 * bpc_convert modes, bpctagger, and postagger. Each run reads a small input file and writes an
 * output file, which the test compares whole, so spacing and line breaks count.
 */
package iust.nlp.amira;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import iust.ToolRunner;

import java.nio.file.Path;

import org.junit.Test;

public class AmiraToolsTest {

    @Test
    public void textExtractorInItsThreeModes() throws Exception {
        Path dir = ToolRunner.newDir();
        ToolRunner.write(dir, "columns.txt", "w1 N O\n. P O\nw2 V O\n");
        ToolRunner.tool(dir, "textextractor", "i=columns.txt", "o=plain.txt");
        // The output keeps the exact spaces shown: a newline follows the period, and spaces come
        // before and after w2.
        assertEquals("w1 .\n w2 ", ToolRunner.read(dir, "plain.txt"));
        ToolRunner.write(dir, "pos.txt", "w1@@T1 w2@@T2\nx@@Y\n");
        ToolRunner.tool(dir, "textextractor", "a=ptt_convert", "i=pos.txt", "o=ptt.txt");
        // Each word@@TAG token keeps only its word, and the input's line breaks stay.
        assertEquals("w1 w2\nx\n", ToolRunner.read(dir, "ptt.txt"));
        ToolRunner.write(dir, "bpc.txt", "w1\tA\n.\tB\n\nw2\tC\n");
        ToolRunner.tool(dir, "textextractor", "a=bpc_convert", "i=bpc.txt", "o=bpc.out");
        // A blank row in the input ends an output line; every word is followed by a space.
        assertEquals("w1 . \nw2 ", ToolRunner.read(dir, "bpc.out"));
    }

    @Test
    public void bpcTaggerGivesWordPosAndChunkRows() throws Exception {
        Path dir = ToolRunner.newDir();
        ToolRunner.write(dir, "in.txt", "[NP w1/NN w2/JJ] [VP w3/VBD] ./PUNC\n./PUNC [NP w4/NN]\n");
        ToolRunner.tool(dir, "bpctagger", "i=in.txt", "o=out.txt");
        // Each word inside brackets gets its chunk label as the third column. A token outside
        // brackets repeats its POS tag there, as ./PUNC shows. Both input lines give rows with no
        // blank row between them.
        assertEquals("w1\tNN\tNP\nw2\tJJ\tNP\nw3\tVBD\tVP\n.\tPUNC\tPUNC\n.\tPUNC\tPUNC\nw4\tNN\tNP\n",
                ToolRunner.read(dir, "out.txt"));
        // Leaving out i= makes the tool print a request for an input file.
        assertTrue(ToolRunner.tool(dir, "bpctagger", "o=out.txt").contains("Enter an existing input file"));
    }

    @Test
    public void posTaggerSplitsTokensAndDropsHashes() throws Exception {
        Path dir = ToolRunner.newDir();
        ToolRunner.write(dir, "in.txt", "w#1@@@NN w2@@@VB\n");
        ToolRunner.tool(dir, "postagger", "i=in.txt", "o=out.txt");
        // '@@@' separates word and tag, '#' is removed from the word, and the input line ends with
        // a blank row.
        assertEquals("w1\tNN\nw2\tVB\n\n", ToolRunner.read(dir, "out.txt"));
    }
}
