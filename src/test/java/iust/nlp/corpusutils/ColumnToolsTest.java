/*
 * Tests the column tools of corpusutils, each run through Main in a new temporary folder. Every
 * test writes small tab-separated files, runs one tool, and checks either the output file whole or
 * parts of the console table it prints. Blank rows mark sentence ends in these files, and several
 * tests check that the tools keep them.
 */
package iust.nlp.corpusutils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import iust.ToolRunner;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.Test;

public class ColumnToolsTest {

    @Test
    public void standardEvaluatorCountsEachTagAndAll() throws Exception {
        Path dir = ToolRunner.newDir();
        ToolRunner.write(dir, "model.txt", "a\tPER\nb\tLOC\nc\tO\nd\tPER\n");
        // Tags are compared row by row: column 1 of model.txt against column 2 of manual.txt.
        ToolRunner.write(dir, "manual.txt", "x\ta\tPER\nx\tb\tPER\nx\tc\tLOC\nx\td\tPER\n\n");
        String out = ToolRunner.tool(dir, "standardevaluator", "mo=model.txt", "ma=manual.txt", "moc=1",
                "mac=2", "t=PER;LOC");
        // For PER the model tags a and d and the manual file tags a, b and d. That gives 2
        // correct, 3 manual and 2 model, so 2/2 = 1, 2/3 = .6666666666666666, and F =
        // 2·1·.667/1.667 = .8.
        assertTrue(out, out.contains("|2        |3       |2      |1           |.6666666666666666|.8         |"));
        // For LOC, b is tagged in the model and c in the manual file, so 0 are correct. That gives
        // precision 0, recall 0, and F = 0/0, which is NaN.
        assertTrue(out, out.contains("|0        |1       |1      |0           |0      |NaN        |"));
        // Over all tags there are 2 correct of 4 manual and 3 model tags: 2/3, 2/4 = .5, and F =
        // 2·.667·.5/1.167 = .5714285714285715.
        assertTrue(out, out.contains("|2        |4       |3      |.6666666666666666|.5     |.5714285714285715|"));
        // Without t the tool prints its message, with the spelling shown.
        assertTrue(ToolRunner.tool(dir, "standardevaluator", "mo=model.txt", "ma=manual.txt")
                .contains("No tags is defied. use t parameter: t=PER;LOC"));
        // Seven tags log 21 lines, so the log is written once; a log file that cannot be opened
        // does not stop the evaluation.
        Files.createDirectory(dir.resolve("logs"));
        assertTrue(ToolRunner.tool(dir, "standardevaluator", "mo=model.txt", "ma=manual.txt", "moc=1", "mac=2",
                "t=PER;LOC;A;B;C;D;E").contains("All Tags:"));
    }

    @Test
    public void columnStandardizerKeepsArabicAndMapsEnglishAndMarks() throws Exception {
        Path dir = ToolRunner.newDir();
        // One column is marked, one holds an English word, two hold punctuation, one holds
        // Arabic-Indic digits, one holds a single Latin letter, and the last row has no column 1.
        ToolRunner.write(dir, "in.txt", "V\t\u0643\u064e\u062a\u064e\u0628\u064e\nN\tBook\nP\t,\nX\t-\nD\t\u0661\u0662\nN\tN\nE\n");
        ToolRunner.tool(dir, "columnstandardizer", "c=1", "i=in.txt", "o=out.txt");
        // Only the selected column changes, and a line without it is kept.
        assertEquals("V\t\u0643\u062a\u0628\nN\t\u0628\u0648\u0648\u0643\nP\t\u060c\nD\t\u0661\u0662\nN\t\u0646\nE\n",
                ToolRunner.read(dir, "out.txt"));
    }

    @Test
    public void chunkRemoverStripsPrefixesOfChosenColumnsOnly() throws Exception {
        Path dir = ToolRunner.newDir();
        // Column 1 holds upper- and lower-case prefixes; column 2 is not selected.
        ToolRunner.write(dir, "in.txt", "\na\tB-PER\tI-LOC\nb\ti-per\tO\n");
        ToolRunner.tool(dir, "chunkremover", "c=1", "i=in.txt", "o=out.txt");
        // B- and i- are both removed and the case of the rest is kept. The I-LOC in the unselected
        // column and the leading blank row stay.
        assertEquals("\na\tPER\tI-LOC\nb\tper\tO\n", ToolRunner.read(dir, "out.txt"));
    }

    @Test
    public void tagRemoverKeepsListedTagsAndCutsThemWithDeleteAndUpper() throws Exception {
        Path dir = ToolRunner.newDir();
        ToolRunner.write(dir, "in.txt", "\na\tB-PER\nb\ti-per\nc\tB-LOC\n");
        ToolRunner.tool(dir, "tagremover", "c=1", "t=B-PER;I-PER", "i=in.txt", "o=kept.txt");
        // The list matches regardless of case, so i-per is kept; B-LOC is not listed and becomes
        // O.
        assertEquals("\na\tB-PER\nb\ti-per\nc\tO\n", ToolRunner.read(dir, "kept.txt"));
        ToolRunner.tool(dir, "tagremover", "c=1", "t=B-PER;I-PER", "h=X", "d=2", "i=in.txt", "o=upper.txt");
        // d=2 removes the first two characters, the upper-case default turns per into PER, and h=X
        // replaces an unlisted tag in place of O.
        assertEquals("\na\tPER\nb\tPER\nc\tX\n", ToolRunner.read(dir, "upper.txt"));
        ToolRunner.tool(dir, "tagremover", "c=1", "t=B-PER;I-PER", "d=2", "u=false", "i=in.txt", "o=lower.txt");
        // u=false keeps the case of per.
        assertEquals("\na\tPER\nb\tper\nc\tO\n", ToolRunner.read(dir, "lower.txt"));
    }

    @Test
    public void fileMixerCountsNegativeColumnsFromTheEndOfTheirOwnFile() throws Exception {
        Path dir = ToolRunner.newDir();
        ToolRunner.write(dir, "one.txt", "a N\n\nb V\n\n");
        ToolRunner.write(dir, "two.txt", "a\tx\tB-PER\n\nb\ty\tO\n\n");
        // Each pair is file:column; column -1 is the last column of that file. For the row a this
        // picks a, N, B-PER and x.
        ToolRunner.tool(dir, "filemixer", "i1=one.txt", "i2=two.txt", "c=0:0;0:-1;1:-1;1:1", "o=out.txt");
        // The output ends with one more blank row than the inputs.
        assertEquals("a\tN\tB-PER\tx\n\nb\tV\tO\ty\n\n\n", ToolRunner.read(dir, "out.txt"));
    }

    /**
     * Three sentences of lengths 2, 1 and 3: six tagged rows and three blank rows, nine lines in
     * all.
     */
    private static final String CORPUS = "a\tB-PER\nb\tI-PER\n\nc\tO\n\nd\tB-LOC\ne\tO\nf\tO\n\n";

    @Test
    public void sequenceStatsCountLengthsAndTagsWithTheirCombinedForm() throws Exception {
        Path dir = ToolRunner.newDir();
        ToolRunner.write(dir, "corpus.txt", CORPUS);
        String out = ToolRunner.tool(dir, "sequenceutils", "stats", "corpus.txt");
        assertTrue(out, out.contains("seqlen\tfrequency\n-----------------------------------"
                + "-----------\n1\t1\n2\t1\n3\t1\n"));
        // PER and O are listed in lower case, counted over all nine lines: 2/9 = 22.22222222222222
        // percent and 3/9 = 33.333333333333336 percent.
        assertTrue(out, out.contains("|per  |2         |22.22222222222222 |"));
        assertTrue(out, out.contains("|o    |3         |33.333333333333336|"));
        assertTrue(out, !out.contains("null"));
        ToolRunner.write(dir, "empty.txt", "");
        out = ToolRunner.tool(dir, "sequenceutils", "stats", "empty.txt");
        // An empty file reports zero sequences.
        assertTrue(out, out.contains("empty.txt statistics total sequences = 0\n"));
    }

    @Test
    public void sequenceSettingsFileRunsPortionStatsAndDelete() throws Exception {
        Path dir = ToolRunner.newDir();
        ToolRunner.write(dir, "corp0.txt", "a\tB-PER\nb\tI-PER\n\nc\tO\n\n");
        ToolRunner.write(dir, "corp1.txt", "d\tB-LOC\ne\tO\nf\tO\n\ng\tO\n");
        // Name-value lines, with # starting a comment line; input corp.txt is expected to read
        // corp0.txt and corp1.txt.
        ToolRunner.write(dir, "set.txt", "# all in one\nenable True\naction all\ninput corp.txt\nportion 40\n"
                + "retain_len_seq 2\ntrain train.txt\ntest test.txt\n");
        String out = ToolRunner.tool(dir, "sequenceutils", "set.txt");
        // 12 lines, less the 40 percent test portion of 4.8, leave 7.2, which is printed as train
        // size 7.
        assertTrue(out, out.contains("size of all files = 12\ntest portion = 40\ntrain size = 7\n"));
        assertEquals("a\tB-PER\nb\tI-PER\n\nc\tO\n\n\n", ToolRunner.read(dir, "train.txt"));
        // The three-row sentence d, e, f is in neither output, while the sentences of one and two
        // rows remain.
        assertEquals("g\tO\n\n", ToolRunner.read(dir, "test.txt"));
    }

    @Test
    public void corpusStatsCombinesChunkTags() throws Exception {
        Path dir = ToolRunner.newDir();
        ToolRunner.write(dir, "corpus.txt", CORPUS);
        String out = ToolRunner.tool(dir, "corpusstats", "i=corpus.txt", "tc=1");
        // The three blank rows are ignored, which leaves six rows.
        assertTrue(out, out.contains("number of ignored lines = 3\nnumber of effective lines = 6\n"));
        // B-PER is 1 of the 6 rows, 16.666666666666668 percent.
        assertTrue(out, out.contains("|B-PER|1         |16.666666666666668|"));
        String combined = out.substring(out.indexOf("COMBINED TAGS:"));
        // B-PER and I-PER combine into PER: 2 of 6 rows, 33.333333333333336 percent.
        assertTrue(combined, combined.contains("|PER|2         |33.333333333333336|"));
        assertTrue(combined, combined.contains("|LOC|1         |16.666666666666668|"));
        // Column 0 is the first column; blank lines have no word there.
        out = ToolRunner.tool(dir, "corpusstats", "i=corpus.txt", "tc=0");
        assertTrue(out, out.contains("number of ignored lines = 3\nnumber of effective lines = 6\n"));
        // Each word is counted once in column 0 and again gives 1/6.
        assertTrue(out, out.contains("|a  |1         |16.666666666666668|"));
    }

    @Test
    public void textSlicerCutsAtSentenceBreaks() throws Exception {
        Path dir = ToolRunner.newDir();
        ToolRunner.write(dir, "corpus.txt", "a\tO\nb\tO\n\nc\tO\nd\tO\ne\tO\n\nf\tO\n");
        // l=2 lets each part take at least two rows and end at the next blank row.
        ToolRunner.tool(dir, "textslicer", "i=corpus.txt", "o=part", "l=2");
        assertEquals("a\tO\nb\tO\n\n", ToolRunner.read(dir, "part0"));
        // Each part after the first starts with the blank row that ended the one before; c, d and
        // e make this part three rows long.
        assertEquals("\nc\tO\nd\tO\ne\tO\n\n", ToolRunner.read(dir, "part1"));
        // The last part holds what remains, with no blank row at its end.
        assertEquals("\nf\tO\n", ToolRunner.read(dir, "part2"));
        // An output folder that does not exist fails the writes without a crash.
        String out = ToolRunner.tool(dir, "textslicer", "i=corpus.txt", "o=missing/part", "l=2");
        assertTrue(out, !out.contains("NullPointerException"));
    }
}
