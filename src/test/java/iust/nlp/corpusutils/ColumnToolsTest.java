package iust.nlp.corpusutils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import iust.ToolRunner;

import java.nio.file.Path;

import org.junit.Test;

public class ColumnToolsTest {

    @Test
    public void standardEvaluatorCountsEachTagAndAll() throws Exception {
        Path dir = ToolRunner.newDir();
        ToolRunner.write(dir, "model.txt", "a\tPER\nb\tLOC\nc\tO\nd\tPER\n");
        ToolRunner.write(dir, "manual.txt", "x\ta\tPER\nx\tb\tPER\nx\tc\tLOC\nx\td\tPER\n\n");
        String out = ToolRunner.tool(dir, "standardevaluator", "mo=model.txt", "ma=manual.txt", "moc=1",
                "mac=2", "t=PER;LOC");
        assertTrue(out, out.contains("|2        |3       |2      |1           |.6666666666666666|.8         |"));
        assertTrue(out, out.contains("|0        |1       |1      |0           |0      |NaN        |"));
        assertTrue(out, out.contains("|2        |4       |3      |.6666666666666666|.5     |.5714285714285715|"));
        assertTrue(ToolRunner.tool(dir, "standardevaluator", "mo=model.txt", "ma=manual.txt")
                .contains("No tags is defied. use t parameter: t=PER;LOC"));
    }

    @Test
    public void columnStandardizerKeepsArabicAndMapsEnglishAndMarks() throws Exception {
        Path dir = ToolRunner.newDir();
        ToolRunner.write(dir, "in.txt", "V\t\u0643\u064e\u062a\u064e\u0628\u064e\nN\tBook\nP\t,\nX\t-\nD\t\u0661\u0662\n");
        ToolRunner.tool(dir, "columnstandardizer", "c=1", "i=in.txt", "o=out.txt");
        assertEquals("V\t\u0643\u062a\u0628\nN\t\u0628\u0648\u0648\u0643\nP\t\u060c\nD\t\u0661\u0662\n",
                ToolRunner.read(dir, "out.txt"));
    }
}
