/*
 * Runs nerfeaturegenerator on a small tagged file of two sentences and checks its feature lines.
 * It then feeds those lines to predictconverter and checks that the original rows come back.
 */
package iust.nlp.flexcrf;

import static org.junit.Assert.assertEquals;

import iust.ToolRunner;

import java.nio.file.Path;

import org.junit.Test;

public class NerFeatureGeneratorTest {

    @Test
    public void featuresAreReadBackByPredictConverter() throws Exception {
        Path dir = ToolRunner.newDir();
        ToolRunner.write(dir, "in.txt", "Ali\tN\tB-PERS\nwent\tV\tO\nhome\tN\tO\n.\tPUNC\tO\n\nHi\tINTJ\tO\n");
        ToolRunner.tool(dir, "nerfeaturegenerator", "i=in.txt", "o=features.txt");
        // Each token gets word features at offsets -2 to +2 and POS features at -1 to +1 inside
        // its sentence, followed by its label. Offsets past either end of the sentence are left
        // out; the one-word sentence has only w:0 and p:0. A blank line follows each sentence.
        assertEquals("w:0:Ali w:1:went w:2:home p:0:N p:1:V B-PERS\n"
                + "w:-1:Ali w:0:went w:1:home w:2:. p:-1:N p:0:V p:1:N O\n"
                + "w:-2:Ali w:-1:went w:0:home w:1:. p:-1:V p:0:N p:1:PUNC O\n"
                + "w:-2:went w:-1:home w:0:. p:-1:N p:0:PUNC O\n\n"
                + "w:0:Hi p:0:INTJ O\n\n", ToolRunner.read(dir, "features.txt"));

        ToolRunner.tool(dir, "predictconverter", "input=features.txt", "output=rows.txt");
        // The converter rebuilds word, POS and label rows, and ends the last sentence with a blank
        // line too.
        assertEquals("Ali\tN\tB-PERS\nwent\tV\tO\nhome\tN\tO\n.\tPUNC\tO\n\nHi\tINTJ\tO\n\n",
                ToolRunner.read(dir, "rows.txt"));
    }
}
