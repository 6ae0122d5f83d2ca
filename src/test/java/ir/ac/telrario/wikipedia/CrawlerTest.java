/*
 * Runs the crawler programs in a child JVM whose working folder holds copies of the crawler's
 * settings, schema and item file. The programs write to the wikipedia_names catalog, and the test
 * then checks that catalog. Each check compares the text that Database.query builds: one line per
 * row, with columns joined by '|'. The catalog is dropped before every test. The download test
 * then lets the program fill the catalog itself, while the other tests build it through
 * storePersons first.
 */
package ir.ac.telrario.wikipedia;

import static iust.Database.query;
import static iust.Database.sql;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import iust.Database;
import iust.ToolRunner;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;

import standin.WikipediaServer;

/** The crawler programs, run from a copy of crawler/, against MariaDB and the wikipedia stand-in. */
public class CrawlerTest {

    /**
     * A new temporary folder for each test, used as the child JVM's working folder.
     */
    private Path dir;

    /**
     * The drop keeps rows from an earlier test out of this one. The three copies give the child
     * program its files by relative name.
     */
    @Before
    public void freshDatabaseAndFolder() throws Exception {
        sql("DROP DATABASE IF EXISTS `wikipedia_names`");
        dir = ToolRunner.newDir();
        for (String name : new String[] {"settings", "database.sql", "necessary_items.xml"})
            Files.copy(Paths.get("crawler", name), dir.resolve(name));
    }

    /** Creates the tables as database.sql does and stores persons as name, first name. */
    private void storePersons(String... namesAndFirsts) throws Exception {
        // The catalog was dropped before the test, so it must be created before the schema runs.
        sql("CREATE DATABASE `wikipedia_names`");
        String schema = new String(Files.readAllBytes(dir.resolve("database.sql")), "UTF-8");
        // Removes whole-line -- comments and splits on ';'. Each statement is run after a USE on
        // the same connection, so unqualified table names resolve to wikipedia_names. Blank
        // pieces, such as the one after the last ';', are skipped.
        for (String statement : schema.replaceAll("(?m)^--.*$", "").split(";"))
            if (statement.trim().length() > 0)
                sql("USE `wikipedia_names`", statement);
        // One prepared statement serves every pair. extracted and downloaded are set to 1 and file
        // to an empty string, so these rows are complete.
        try (Connection connection = Database.connect();
                PreparedStatement insert = connection.prepareStatement("INSERT INTO `wikipedia_names`.`person` "
                        + "(`general`, `first`, `link`, `extracted`, `file`, `downloaded`) VALUES (?, ?, ?, 1, '', 1)")) {
            // Reads the arguments in pairs, so an odd count makes the i + 1 read throw.
            for (int i = 0; i < namesAndFirsts.length; i += 2) {
                insert.setString(1, namesAndFirsts[i]);
                insert.setString(2, namesAndFirsts[i + 1]);
                // The link comes from the pair's start index: /wiki/0, /wiki/2, /wiki/4 for three
                // persons, which gives each row a distinct link.
                insert.setString(3, "/wiki/" + i);
                insert.executeUpdate();
            }
        }
    }

    /**
     * Ten minutes, because the crawl runs in a child JVM against a local HTTP server.
     */
    @Test(timeout = 600000)
    public void nameDownloaderStoresWhatTheSamplePagesHold() throws Exception {
        WikipediaServer server = new WikipediaServer(0, Paths.get("src/test/resources/wiki"));
        try {
            // The standard Java proxy properties send the child's plain HTTP requests to the local
            // server, which serves the pages under src/test/resources/wiki.
            ToolRunner.run(dir, Arrays.asList("-Dhttp.proxyHost=127.0.0.1", "-Dhttp.proxyPort=" + server.getPort()),
                    "ir.ac.telrario.wikipedia.NameDownloader");
        } finally {
            // Stopped in finally so a failing run does not leave the server running.
            server.stop();
        }
        // The password reaches the mysql client through its environment, not through a script.
        assertFalse(Files.exists(dir.resolve("import.sh")));
        // A SQL NULL shows as the text null, because query appends what getString returns.
        String db = "`wikipedia_names`.";
        // The spouse who has no page of their own is stored undownloaded and is not retried.
        assertEquals("علی محمدی|null|علی محمدی|۱۳۰۰|تهران|شاعر، نویسنده|null|null|1|1\n"
                + "مریم محمدی|null|null|۱۳۰۰|null|null|اسلام|null|1|1\n"
                + "فهرست نام‌ها|?|null|null|null|null|null|null|1|1\n"
                + "پروین اعتصامی|null|null|null|null|شاعر|null|۱۳۲۰|1|1\n"
                + "یوسف اعتصامی|null|null|null|null|null|null|null|0|0\n",
                query("SELECT general, first, nicknames, birthday, birth_location, job_string, religion, death_string,"
                        + " extracted, downloaded FROM " + db + "person ORDER BY person_id"));
        // Both categories the crawl met are stored with processed set to 1.
        assertEquals("زادگان_۱۳۰۰|1\nرده:شاعران ایرانی|1\n",
                query("SELECT title, processed FROM " + db + "category ORDER BY category_id"));
        // The join turns the id pairs in person_in_category into names, so the check does not
        // depend on the generated id values.
        assertEquals("علی محمدی|زادگان_۱۳۰۰\nمریم محمدی|زادگان_۱۳۰۰\nفهرست نام‌ها|زادگان_۱۳۰۰\n"
                + "پروین اعتصامی|رده:شاعران ایرانی\n", query("SELECT p.general, c.title FROM " + db
                + "person_in_category pc JOIN " + db + "person p ON p.person_id = pc.person JOIN " + db
                + "category c ON c.category_id = pc.category ORDER BY pc.person_in_category_id"));
        // Each relation links two persons by id; both rows here have type 0.
        assertEquals("علی محمدی|مریم محمدی|0\nپروین اعتصامی|یوسف اعتصامی|0\n", query("SELECT p1.general, p2.general, r.type FROM "
                + db + "relation r JOIN " + db + "person p1 ON p1.person_id = r.person1 JOIN " + db
                + "person p2 ON p2.person_id = r.person2 ORDER BY r.relations_id"));
    }

    @Test
    public void databaseToFileWritesTheNamedPersons() throws Exception {
        // Four persons: one has the first name '?' and one has a null first name. Only the other
        // two reach the output file.
        storePersons("علی محمدی", "علی", "فهرست نام‌ها", "?", "بی‌نام", null, "پروین اعتصامی", "پروین");
        ToolRunner.main(dir, "ir.ac.telrario.wikipedia.DatabaseToFile");
        assertEquals("علی محمدی\nپروین اعتصامی\n", ToolRunner.read(dir, "persian names"));
        // DatabaseToFile reads the rows and leaves all four in place.
        assertEquals("4\n", query("SELECT COUNT(*) FROM `wikipedia_names`.`person`"));
    }

    @Test
    public void fileToDatabaseMarksListedPersonsAndTheRest() throws Exception {
        storePersons("علی محمدی", "علی", "مریم محمدی", "مریم", "فهرست نام‌ها", "?");
        // Gives the '?' row a process_level of 1 before the run.
        sql("UPDATE `wikipedia_names`.`person` SET `process_level` = 1 WHERE `first` = '?'");
        ToolRunner.write(dir, "persian names", "علی محمدی\n");
        ToolRunner.main(dir, "ir.ac.telrario.wikipedia.FileToDatabase");
        // The listed name gets 1, the unlisted one gets 2, and the row already at 1 keeps it.
        assertEquals("علی محمدی|1\nمریم محمدی|2\nفهرست نام‌ها|1\n",
                query("SELECT general, process_level FROM `wikipedia_names`.`person` ORDER BY person_id"));
    }
}
