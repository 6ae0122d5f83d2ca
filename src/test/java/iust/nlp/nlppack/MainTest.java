/*
 * Checks the launcher's help output and its reply to an unknown tool name.
 */
package iust.nlp.nlppack;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import iust.ToolRunner;

import java.nio.file.Path;

import org.junit.Test;

public class MainTest {

    @Test
    public void helpListsToolsAndUnknownNameIsRefused() throws Exception {
        Path dir = ToolRunner.newDir();
        // Without arguments, the launcher prints the list of tools.
        String list = ToolRunner.tool(dir);
        assertTrue(list.contains("You can use one of this programs:"));
        assertTrue(list.contains("StandardNlpEvaluator"));
        // Uppercase HELP prints the same text as no arguments.
        assertEquals(list, ToolRunner.tool(dir, "HELP"));
        // An unknown name gets only this one-line reply.
        assertEquals("No such parameter, use help parameter for more information.\n",
                ToolRunner.tool(dir, "nosuchtool"));
    }
}
