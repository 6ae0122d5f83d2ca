/*
 * Exercises the retagger actions retagging, rename, standardize, standardize_nt and correct, plus
 * standardlineseparator. Each test writes small files into a new directory and runs the tool on
 * them. TAGS is the tag table that the retagging and rename tests pass with t=.
 */
package iust.nlp.noorretagger;

import static org.junit.Assert.assertEquals;

import iust.ToolRunner;

import java.nio.file.Path;
import java.util.Collections;

import org.junit.Test;

public class RetaggerTest {

    /**
     * A comment line, then tab-separated rows of main letter, converted tag, standard name and
     * description.
     */
    private static final String TAGS = "// main, converted, standard name, description\n"
            + "N\tn\tPERS\tperson name\nL\tl\tLOC\tlocation\n";

    @Test
    public void retaggingMarksSpansWithChunkPrefixes() throws Exception {
        Path dir = ToolRunner.newDir();
        ToolRunner.write(dir, "tags.txt", TAGS);
        // Words are separated by '=', and a span is enclosed in a tag letter on each side, as in
        // N...N and L...L.
        ToolRunner.write(dir, "in.txt", "\u0630\u0647\u0628=N\u0639\u0644\u064a=\u0628\u0646=\u0637\u0627\u0644\u0628N"
                + "=\u0627\u0644\u0649=L\u0645\u0643\u0629L.\n");
        ToolRunner.tool(dir, "retagger", "a=retagging", "i=in.txt", "t=tags.txt", "o=out.txt");
        // The first word of a span gets B- and the rest get I- on both the converted tag and the
        // standard name, with the description between them. Words outside a span get O in all
        // three columns, and the '.' becomes a token of its own.
        assertEquals("\u0630\u0647\u0628\tO\tO\tO\n"
                + "\u0639\u0644\u064a\tB-n\tperson name\tB-PERS\n"
                + "\u0628\u0646\tI-n\tperson name\tI-PERS\n"
                + "\u0637\u0627\u0644\u0628\tI-n\tperson name\tI-PERS\n"
                + "\u0627\u0644\u0649\tO\tO\tO\n"
                + "\u0645\u0643\u0629\tB-l\tlocation\tB-LOC\n"
                + ".\tO\tO\tO\n", ToolRunner.read(dir, "out.txt"));
        // A word that covers the input offset equal to the table's length stays whole, and a line
        // break, which the table does not hold, separates words.
        ToolRunner.write(dir, "long.txt", String.join("\n", Collections.nCopies(20, "\u06a9\u062a\u0627\u0628")));
        // Twenty copies of one word, separated by line breaks.
        ToolRunner.tool(dir, "retagger", "a=retagging", "i=long.txt", "t=tags.txt", "o=long.out");
        // Each word comes out whole on a row of its own.
        assertEquals(String.join("", Collections.nCopies(20, "\u06a9\u062a\u0627\u0628\tO\tO\tO\n")),
                ToolRunner.read(dir, "long.out"));
        // With the default e=false the erab marks are dropped and each word stays whole.
        ToolRunner.write(dir, "erab.txt", "\u0643\u064e\u062a\u064e\u0628\u064e=N\u0639\u064e\u0644\u0650\u064a\u0651\u064cN"
                + "=\u0641\u0650\u064a.\n");
        ToolRunner.tool(dir, "retagger", "a=retagging", "i=erab.txt", "t=tags.txt", "o=erab.out");
        assertEquals("\u0643\u062a\u0628\tO\tO\tO\n"
                + "\u0639\u0644\u064a\tB-n\tperson name\tB-PERS\n"
                + "\u0641\u064a\tO\tO\tO\n"
                + ".\tO\tO\tO\n", ToolRunner.read(dir, "erab.out"));
    }

    @Test
    public void renameGivesStandardNamesAndKeepsPrefixes() throws Exception {
        Path dir = ToolRunner.newDir();
        ToolRunner.write(dir, "tags.txt", TAGS);
        ToolRunner.write(dir, "in.txt", "a\tB-n\nb\tI-n\nc\tl\nd\n");
        // Rename maps converted tags to standard names and keeps the B- and I- prefixes.
        ToolRunner.tool(dir, "retagger", "a=rename", "i=in.txt", "t=tags.txt", "o=out.txt");
        // A tag without a prefix, like l, becomes LOC, and a line with no tag is copied as is.
        assertEquals("a\tB-PERS\nb\tI-PERS\nc\tLOC\nd\n", ToolRunner.read(dir, "out.txt"));
    }

    @Test
    public void standardizeFormedAndUnformed() throws Exception {
        Path dir = ToolRunner.newDir();
        ToolRunner.write(dir, "in.txt", "\u0643\u064e\u062a\u064e\u0628\u064e, \u0662 3.5 \u062f\u0631\u0633.\n");
        ToolRunner.tool(dir, "retagger", "a=standardize", "i=in.txt", "o=formed.txt");
        // Formed output puts one token per line, drops the marks, splits punctuation off the words
        // and keeps 3.5 whole.
        assertEquals("\u0643\u062a\u0628\n,\n\u0662\n3.5\n\u062f\u0631\u0633\n.\n", ToolRunner.read(dir, "formed.txt"));
        // With formed=false and e=true, tokens are joined by spaces with the marks kept, and a
        // trailing space follows the period.
        ToolRunner.tool(dir, "retagger", "a=standardize", "formed=false", "e=true", "i=in.txt", "o=plain.txt");
        assertEquals("\u0643\u064e\u062a\u064e\u0628\u064e , \u0662 3.5 \u062f\u0631\u0633 . ",
                ToolRunner.read(dir, "plain.txt"));
        // standardize_nt drops the tag letters; an argument without '=' is skipped.
        ToolRunner.write(dir, "tagged.txt", "N\u0639\u0644\u06cc N=\u0631\u0641\u062a\n");
        ToolRunner.tool(dir, "retagger", "a=standardize_nt", "-v", "i=tagged.txt", "o=nt.txt");
        // Each tagged word comes out on its own line without the letter.
        assertEquals("\u0639\u0644\u06cc\n\u0631\u0641\u062a\n", ToolRunner.read(dir, "nt.txt"));
    }

    @Test
    public void correctSplitsATaggedTokenAlongTheTokenizedFile() throws Exception {
        Path dir = ToolRunner.newDir();
        // The first tagged word matches the first two lines of the tokenized file.
        ToolRunner.write(dir, "tagged.txt", "\u0648\u0627\u0644\u0643\u062a\u0627\u0628\tN\tB-X\n\u062c\u062f\u064a\u062f\tADJ\tO\n");
        ToolRunner.write(dir, "tokenized.txt", "\u0648\n\u0627\u0644\u0643\u062a\u0627\u0628\n\u062c\u062f\u064a\u062f\n");
        ToolRunner.tool(dir, "retagger", "a=correct", "i=tagged.txt", "k=tokenized.txt", "o=out.txt");
        // The tagged token is split along the tokenized file: the leading piece gets O in both tag
        // columns, and the rest keeps N and B-X.
        assertEquals("\u0648\tO\tO\n\u0627\u0644\u0643\u062a\u0627\u0628\tN\tB-X\n\u062c\u062f\u064a\u062f\tADJ\tO\n",
                ToolRunner.read(dir, "out.txt"));
    }

    @Test
    public void lineSeparatorConvertsAndDeconverts() throws Exception {
        Path dir = ToolRunner.newDir();
        ToolRunner.write(dir, "in.txt", "a\n#\nb\n#@@@PUNC\nc\n");
        ToolRunner.tool(dir, "standardlineseparator", "i=in.txt", "o=out.txt");
        // Each '#' line becomes a blank line, a three-letter marker line and another blank line;
        // the '#@@@PUNC' line becomes three blank lines.
        assertEquals("a\n\n\u063a\u063a\u063a\n\nb\n\n\n\nc\n", ToolRunner.read(dir, "out.txt"));
        ToolRunner.write(dir, "tagged.txt", "a\tN\n\u063a\u063a\u063a\tPUNC\tO\nggg\nb\tV\n");
        ToolRunner.tool(dir, "standardlineseparator", "i=tagged.txt", "o=back.txt", "-d");
        // With -d, both the marker row and the 'ggg' line become a '#' between two blank lines,
        // and other rows are copied.
        assertEquals("a\tN\n\n#\n\n\n#\n\nb\tV\n", ToolRunner.read(dir, "back.txt"));
    }
}
