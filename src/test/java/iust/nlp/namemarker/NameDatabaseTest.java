/*
 * Runs namedbcreator and namemarker against a real database. Setup drops the database, and
 * loadNames fills it through two creator runs: t=1 with counted full names, then t=2 with a plain
 * list. Tests then read the tables back through Database.query or run namemarker over small
 * two-column corpora. Each test depends on that order: empty database, then loadNames, then the
 * marker.
 */
package iust.nlp.namemarker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import iust.Database;
import iust.ToolRunner;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.Before;
import org.junit.Test;

/** namedbcreator and namemarker against the MariaDB database `namedb` that the code names. */
public class NameDatabaseTest {

    private Path dir;

    @Before
    public void emptyTheDatabase() throws Exception {
        // Dropping the database first keeps counts from an earlier test from adding up.
        Database.sql("DROP DATABASE IF EXISTS `namedb`");
        dir = ToolRunner.newDir();
    }

    private static String rows(String table) throws Exception {
        // Rows are sorted by name, with '|' turned into a space, for example "Ely 10 1".
        return Database.query("SELECT * FROM `namedb`.`" + table + "` ORDER BY `name`").replace('|', ' ');
    }

    private void loadNames() throws Exception {
        // The t=1 input holds quoted names with counts, separated by ';'.
        ToolRunner.write(dir, "counted.txt", "\"\u0639\u0644\u06cc \u0645\u062d\u0645\u062f\u06cc\";30\n"
                + "\"\u0645\u062d\u0645\u062f \u0631\u0636\u0627\";50\n\"\u0639\u0644\u06cc\";10\n\"x.y\";3\n");
        ToolRunner.tool(dir, "namedbcreator", "t=1", "i=counted.txt", "o=out1.txt");
        // The t=2 input is one name per line and includes a blank line.
        ToolRunner.write(dir, "list.txt", "\u067e\u0631\u0648\u06cc\u0632\n\u0639\u0644\u06cc \u0645\u062d\u0645\u062f\u06cc\n\n"
                + "\u0645\u062d\u0645\u062f\n");
        ToolRunner.tool(dir, "namedbcreator", "t=2", "i=list.txt", "o=out2.txt");
    }

    @Test
    public void namedbcreatorLoadsFullNamesAndCountsTheirWords() throws Exception {
        loadNames();
        // Names only in the list get count 1 and 2 in the last column; the full name repeated from
        // the first file keeps 30 and 1.
        assertEquals("Ely 10 1\nEly mHmdy 30 1\nmHmd 1 2\nmHmd rDA 50 1\nPrwyz 1 2\n", rows("fullnames"));
        // The repeated full name of the second list adds nothing; "x.y" is skipped.
        assertEquals("Ely 40 1\nmHmd 51 1\nmHmdy 30 1\nPrwyz 1 2\nrDA 50 1\n", rows("names"));
        // Names are listed in input order with tab-separated counts, without x.y.
        assertEquals("Ely mHmdy\t30\nmHmd rDA\t50\nEly\t10\n", ToolRunner.read(dir, "out1.txt"));
        // Only the list entries new to the database are written.
        assertEquals("Prwyz\t1\nmHmd\t1\n", ToolRunner.read(dir, "out2.txt"));
    }

    /**
     * A two-column corpus in which mHmd, rDA, Prwyz and Ely are loaded names.
     */
    private static final String CORPUS = "ktb\tV\nmHmd\tN\nrDA\tN\nPrwyz\tN\nAlY\tP\nEly\tN\n.\tPUNC\n";

    @Test
    public void namemarkerAddsOrReplacesTheNameLabel() throws Exception {
        loadNames();
        ToolRunner.write(dir, "corpus.txt", CORPUS);
        ToolRunner.tool(dir, "namemarker", "i=corpus.txt", "o=added.txt", "-a");
        // With -a, name tags get a NAME_ prefix. Every line ends with a tab, and there is no final
        // newline.
        assertEquals("ktb\tV\t\nmHmd\tNAME_N\t\nrDA\tNAME_N\t\nPrwyz\tNAME_N\t\nAlY\tP\t\nEly\tNAME_N\t\n.\tPUNC\t",
                ToolRunner.read(dir, "added.txt"));
        ToolRunner.tool(dir, "namemarker", "i=corpus.txt", "o=replaced.txt", "-r");
        // With -r, the tag of each name is replaced by NAME.
        assertEquals("ktb\tV\t\nmHmd\tNAME\t\nrDA\tNAME\t\nPrwyz\tNAME\t\nAlY\tP\t\nEly\tNAME\t\n.\tPUNC\t",
                ToolRunner.read(dir, "replaced.txt"));
        // An i= value that is not a file is the one input line.
        ToolRunner.tool(dir, "namemarker", "i=mHmd\tN", "o=one.txt", "-r");
        assertEquals("mHmd\tNAME\t", ToolRunner.read(dir, "one.txt"));
    }

    @Test
    public void complicatedModeGradesTheRunOfNames() throws Exception {
        loadNames();
        ToolRunner.write(dir, "corpus.txt", "ktb\tV\nmHmd\tN\nrDA\tN\n" + CORPUS.substring(CORPUS.indexOf("Prwyz")));
        // Runs the -c mode with -m.
        ToolRunner.tool(dir, "namemarker", "i=corpus.txt", "o=merged.txt", "-c", "-m");
        // Prwyz begins a full name, so the run gets the first label.
        assertEquals("ktb\tV\t\nmHmd\tNAME_NAME_N\nrDA\tNAME_NAME_N\nPrwyz\tNAME_NAME_N\nAlY\tP\t\nEly\tNAME_N\t\n"
                + ".\tPUNC\t", ToolRunner.read(dir, "merged.txt"));
        ToolRunner.tool(dir, "namemarker", "i=corpus.txt", "o=other.txt", "-c", "-r", "h=X", "l=A;B;C;D;E");
        // h= gives the label for other lines and l= the list of run labels. The three-name run
        // gets A, and the lone Ely gets X like the non-names.
        assertEquals("ktb\tX\nmHmd\tA\nrDA\tA\nPrwyz\tA\nAlY\tX\nEly\tX\n.\tX", ToolRunner.read(dir, "other.txt"));
        // A run that ends on the last line is marked up to that line.
        ToolRunner.write(dir, "tail.txt", "ktb\tV\nmHmd\tN\nrDA\tN\n");
        ToolRunner.tool(dir, "namemarker", "i=tail.txt", "o=tail.out", "-c", "-r");
        // With the default labels, both lines of the final two-name run get NAME4 and ktb gets O.
        assertEquals("ktb\tO\nmHmd\tNAME4\nrDA\tNAME4", ToolRunner.read(dir, "tail.out"));
    }

    @Test
    public void namemarkerReadsItsConnectionFromTheMysqlFile() throws Exception {
        loadNames();
        ToolRunner.write(dir, "corpus.txt", CORPUS);
        // The mysql file in the working directory gives host, port, database, user and password,
        // one per line. With a wrong password the tool prints the message and writes no output.
        ToolRunner.write(dir, "mysql", "localhost\n3306\nnamedb\nroot\nwrong");
        assertTrue(ToolRunner.tool(dir, "namemarker", "i=corpus.txt", "o=out.txt").contains("Data base not connected."));
        assertFalse(Files.exists(dir.resolve("out.txt")));
        // With a working connection, -r marks mHmd on the second line.
        ToolRunner.write(dir, "mysql", "127.0.0.1\n3306\nnamedb\nroot\nDB_PASSWORD");
        ToolRunner.tool(dir, "namemarker", "i=corpus.txt", "o=out.txt", "-r");
        assertEquals(ToolRunner.read(dir, "out.txt").split("\n")[1], "mHmd\tNAME\t");
    }
}
