/*
 * Crawls wiki category and person pages into local files and the database. main loads settings,
 * imports database.sql, creates the download folders and seeds categories from a table of title
 * parts when no category is stored yet. It then loops in batches of 50. Pending categories are
 * handled first: their saved pages yield person rows and person-in-category links. Next it
 * downloads person pages, marking pages without an infobox as non-persons and fetching any unknown
 * category they list. Last, PersonXmlExtractor fills the downloaded persons. The loop stops the
 * first time, with no category pending, that the download batch or the extraction batch comes back
 * empty.
 */
package ir.ac.telrario.wikipedia;

import ir.ac.telrario.wikipedia.config.ConfigReader;
import ir.ac.telrario.wikipedia.dbaccess.DatabaseAccess;
import ir.ac.telrario.wikipedia.dbaccess.PersonDataAccess;
import ir.ac.telrario.wikipedia.dbaccess.person.Category;
import ir.ac.telrario.wikipedia.dbaccess.person.Person;
import ir.ac.telrario.wikipedia.dbaccess.person.PersonInCategory;
import ir.ac.telrario.wikipedia.person.PersonXmlExtractor;

import iust.tools.data.NumeralConversions;
import iust.tools.db.MySqlConnector;
import iust.tools.file.FileTools;
import iust.tools.network.FileDownloader;

import java.io.File;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

/**
 * Downloading person names from the Farsi version of Wikipedia
 */
public class NameDownloader {
    private final static String mainDownloadLocation = "downloaded";
    /**
     * Both sub-folder paths end with the separator, so file names are appended to them directly.
     */
    private final static String catsDownloadLocation = mainDownloadLocation + File.separator + "cats" + File.separator;
    private final static String personsDownloadLocation = mainDownloadLocation + File.separator + "persons" + File.separator;

    public static void main(String[] args) {
        // Configuraton
        ConfigReader configReader = new ConfigReader();
        configReader.loadSettings("settings");
        importDatabase(configReader);
        DatabaseAccess databaseAccess = new DatabaseAccess(configReader.getSqlHost(), configReader.getSqlPort(), configReader.getSqlUsername(), configReader.getSqlPassword(), configReader.getSqlDatabase());
        DataManager dataManager = new DataManager(databaseAccess);

        // mkdirs also creates parents and leaves existing folders alone, so reruns reuse the same
        // tree.
        File downloadFolder = new File(mainDownloadLocation);
        downloadFolder.mkdirs();
        File catsFolder = new File(catsDownloadLocation);
        catsFolder.mkdirs();
        File personsFolder = new File(personsDownloadLocation);
        personsFolder.mkdirs();

        // start resolving
        String[][] initialCategoryStrings = {
                {"\u062f\u0631\u06af\u0630\u0634\u062a\u06af\u0627\u0646_", ""},
                {"\u062f\u0631\u06af\u0630\u0634\u062a\u06af\u0627\u0646_", "_(\u0642\u0645\u0631\u06cc)"},
                {"\u062f\u0631\u06af\u0630\u0634\u062a\u06af\u0627\u0646_", "_(\u0645\u06cc\u0644\u0627\u062f\u06cc)"},
                {"\u0632\u0627\u062f\u06af\u0627\u0646_", ""},
                {"\u0632\u0627\u062f\u06af\u0627\u0646_", "_(\u0642\u0645\u0631\u06cc)"},
                {"\u0632\u0627\u062f\u06af\u0627\u0646_", "_(\u0645\u06cc\u0644\u0627\u062f\u06cc)"}
        };
        // The first part is URL-encoded and joined to the encoded title by a plain colon.
        String categoryString[] = {"\u0631\u062f\u0647", ":"};
        // Row i gives the inclusive bounds of j for row i of initialCategoryStrings; the first
        // row, 0 to 1391, yields 1392 titles.
        int minimumAndMuximum[][] = {
                {0, 1391},
                {0, 1433},
                {0, 2012},
                {0, 1391},
                {0, 1416},
                {0, 2012}
        };
        // Seeding runs only while no category is stored, so a restart goes straight to the loop.
        Category aCategory = dataManager.getACategory();
        if (aCategory == null) {
            for (int i = 0; i < initialCategoryStrings.length; ++i) {
                for (int j = minimumAndMuximum[i][0]; j <= minimumAndMuximum[i][1]; ++j) {
                    // The title is the row prefix, then j after
                    // NumeralConversions.convertToPersian, then the row suffix.
                    StringBuilder persianJ = NumeralConversions.convertToPersian("" + j);
                    System.out.println("J = " + j);
                    System.out.println("looking for" + initialCategoryStrings[i][0] + persianJ + initialCategoryStrings[i][1]);
                    URL url = null;
                    try {
                        // If encoding or URL building throws, this number is skipped and the next
                        // j is tried.
                        url = new URL("http", "fa.wikipedia.org", "/wiki/" + URLEncoder.encode(categoryString[0], "UTF-8") + categoryString[1] + URLEncoder.encode(initialCategoryStrings[i][0] + persianJ + initialCategoryStrings[i][1], "UTF-8"));
                    } catch (Exception e) {
                        continue;
                    }
                    String link = url.toExternalForm();
                    // The @ and current time make each local file name distinct even when titles
                    // repeat.
                    String localFile = catsDownloadLocation + initialCategoryStrings[i][0] + persianJ + initialCategoryStrings[i][1] + "@" + System.currentTimeMillis() + ".html";
                    String title = initialCategoryStrings[i][0] + persianJ + initialCategoryStrings[i][1];
                    if (!downloadCat(link, localFile, title, dataManager)) ;
                }
            }
        }
        while (true) {
            // Categories come first; the continue means the person phases run only once no
            // unprocessed category is returned.
            List<Category> unextractedCategories = dataManager.getUnproccesdCategory(50);
            if (unextractedCategories != null && !unextractedCategories.isEmpty()) {
                for (int i = 0; i < unextractedCategories.size(); ++i) {
                    Category category = unextractedCategories.get(i);
                    ArrayList<PersonPageAddress> personPages = PersonPageAddress.getPersonsOfCategory(FileTools.getFileContentsAsString(category.getFile()));
                    if (personPages != null && !personPages.isEmpty())
                        extractCategory(personPages, dataManager, category);
                    // Marked processed even when its saved page yields no person links.
                    category.setProcessed(true);
                    dataManager.updateCategory(category);
                }
                continue;
            }
            List<Person> notDownloadedPersons = dataManager.getNotDownloadedPerson(50);
            if (notDownloadedPersons == null || notDownloadedPersons.isEmpty())
                break;
            for (int i = 0; i < notDownloadedPersons.size(); ++i) {
                Person person = notDownloadedPersons.get(i);
                // Same host prefixing as CategoryExtractor, so stored relative links become
                // fetchable.
                if (person.getLink().startsWith("/wiki"))
                    person.setLink("http://fa.wikipedia.org" + person.getLink());
                // getStandardFilename strips the title down to letters, digits and spaces before
                // the @ and time are added.
                String localFile = personsDownloadLocation + getStandardFilename(person.getGeneral()) + "@" + System.currentTimeMillis() +".html";
                System.out.println("downloading person " + person.getGeneral() + " ... " + person.getLink() + " to " + localFile);
                // When the download fails, the person is left as it was and nothing is saved.
                boolean downloaded = FileDownloader.fileDownload(person.getLink(), localFile);
                if (downloaded) {
                    System.out.println("person downloaded");
                    InfoBox infoBox = InfoBox.getInfoBox(FileTools.getFileContentsAsString(localFile));
                    // A page without an infobox is recorded as downloaded and extracted with first
                    // name ?, so no infobox parsing is tried for it later.
                    if (infoBox == null) {
                        System.out.println("it seems " + person.getGeneral() + " is not a person.");
                        person.setFirst("?");
                        person.setExtracted(true);
                        person.setFile(localFile);
                        person.setDownloaded(true);
                        dataManager.updatePerson(person);
                    } else {
                        ArrayList<Category> categories = CategoryExtractor.getCategories(FileTools.getFileContentsAsString(localFile));
                        if (categories != null && !categories.isEmpty()) {
                            // filling the category information
                            for (int j = 0; j < categories.size(); ++j) {
                                Category category = categories.get(j);
                                // Only category links not yet stored are fetched; downloadCat
                                // stores the category and links its persons at once.
                                Category downloadedCat = dataManager.getCategory(category.getLink());
                                if (downloadedCat == null) {
                                    System.out.println("New category detected: " + category.getTitle() + " in " + category.getLink());
                                    String catLocalFile = catsDownloadLocation + getStandardFilename(category.getTitle()) + "@" + System.currentTimeMillis() + ".html";
                                    downloadCat(category.getLink(), catLocalFile, category.getTitle(), dataManager);
                                }
                            }
                        }
                        person.setFile(localFile);
                        person.setDownloaded(true);
                        dataManager.updatePerson(person);
                    }
                }
            }
            // Extraction reads each saved file again; the catch lets one failing person be
            // skipped, unsaved, without stopping the batch.
            List<Person> unextractedPersons = dataManager.getUnproccesdPerson(50);
            if (unextractedPersons == null || unextractedPersons.isEmpty())
                break;
            for (int i = 0; i < unextractedPersons.size(); ++i) {
                Person p = unextractedPersons.get(i);
                try {
                    InfoBox box = InfoBox.getInfoBox(FileTools.getFileContentsAsString(p.getFile()));
                    if (box != null) {
                        // fillPerson's return value replaces p, so the saved object is the one it
                        // gives back.
                        p = PersonXmlExtractor.fillPerson(p, box, dataManager);
                    } else {
                        p.setFirst("?");
                    }
                    p.setExtracted(true);
                    dataManager.updatePerson(p);
                } catch (Exception e) {
                }
            }
        }
    }

    /*
         * Gets the string file and create a filename with only digits, letters and spaces
         */
    private static String getStandardFilename(String filename){
        // Example: A/B (C) becomes AB C, since only letters, digits and spaces are kept.
        StringBuilder builder = new StringBuilder(filename.length());
        for(int i=0;i<filename.length();++i){
            char ch = filename.charAt(i);
            if(Character.isDigit(ch) || Character.isLetter(ch))
                builder.append(ch);
            if(ch==' ')
                builder.append(ch);
        }
        // A title with none of those characters gets the current time as its name.
        if(builder.length()==0)
            return Long.toString(System.currentTimeMillis());
        return builder.toString();
    }

    /**
     * Stores a category only when its downloaded page lists at least one person. It returns false
     * only when adding fails, whether the category is already stored under this link or cannot be
     * found at all; a failed download or a page without persons still returns true.
     */
    private static boolean downloadCat(String link, String localFile, String title, DataManager dataManager) {
        System.out.println("downloading cat ... " + link + " to " + localFile);
        boolean downloaded = FileDownloader.fileDownload(link, localFile);
        if (downloaded) {
            System.out.println("cat downloaded");
            ArrayList<PersonPageAddress> personPages = PersonPageAddress.getPersonsOfCategory(FileTools.getFileContentsAsString(localFile));
            if (personPages != null && !personPages.isEmpty()) {
                System.out.println("catching a page with person data: " + personPages.size());
                Category cat = new Category(title, link, true, localFile);
                boolean added = dataManager.addCategory(cat);
                // A failed add whose link lookup succeeds is reported as a duplicate; its persons
                // are not linked again.
                if (!added) {
                    cat = dataManager.getCategory(link);
                    if (cat == null) {
                        System.out.println("a problem has been occured! " + title);
                        return false;
                    }
                    System.out.println("duplicated category: " + title);
                    return false;
                }
                extractCategory(personPages, dataManager, cat);
            }
        }
        return true;
    }

    /**
     * Adds each person link not yet stored as a new row and links it to cat; persons already
     * stored under that link are skipped and get no new link row.
     */
    private static void extractCategory(ArrayList<PersonPageAddress> personPages, DataManager dataManager, Category cat) {
        for (int k = 0; k < personPages.size(); ++k) {
            PersonPageAddress personPageAddress = personPages.get(k);
            Person storedPerson = dataManager.getPerson(personPageAddress.getLink());
            if (storedPerson == null) {
                Person person = new Person(personPageAddress.getTitle(), personPageAddress.getLink(), false, "", false);
                boolean added = dataManager.addPerson(person);
                // When the add fails, the row with the same title is reused; if its link starts
                // with NO_LINK it takes this page's link.
                if (!added) {
                    System.out.println("duplicated person detected: " + personPageAddress.getTitle());
                    Person oldPerson = dataManager.getPersonByName(personPageAddress.getTitle());
                    if (oldPerson == null) {
                        System.out.println("a problem has been occured! " + personPageAddress.getTitle());
                        continue;
                    }
                    if (oldPerson.getLink().startsWith(PersonDataAccess.NO_LINK)) {
                        oldPerson.setLink(personPageAddress.getLink());
                        dataManager.updatePerson(oldPerson);
                    }
                    person = oldPerson;
                }
                System.out.println("");
                PersonInCategory personInCategory = new PersonInCategory(person, cat);
                dataManager.addPersonInCategory(personInCategory);
            }
        }
    }

    /**
     * Takes the bytes of input in the platform default charset, reads each byte as one ISO-8859-1
     * character and re-encodes the result as UTF-8; a byte 0xC3 becomes U+00C3, which encodes as
     * C3 83.
     */
    public static String getText(String input) {
        Charset utf8charset = Charset.forName("UTF-8");
        Charset iso88591charset = Charset.forName("ISO-8859-1");

        // Use a CharsetDecoder to convert the input byte stream into Unicode to create a CharBuffer
        ByteBuffer inputBuffer = ByteBuffer.wrap(input.getBytes());
        CharBuffer data = iso88591charset.decode(inputBuffer);

        // Use a CharsetEncoder to convert the Unicode CharBuffer to UTF-8 in a ByteBuffer
        ByteBuffer outputBuffer = utf8charset.encode(data);

        // Return a byte[] array from the UTF-8 ByteBuffer
        byte[] outputData = outputBuffer.array();
        // Only limit bytes are used, since the backing array can be longer than the encoded data.
        return new String(outputData, 0, outputBuffer.limit());
    }

    /**
     * Runs database.sql through the mysql client, but only after a MySqlConnector test connection
     * succeeds; if it fails, nothing is imported.
     */
    protected static void importDatabase(ConfigReader config) {
        MySqlConnector connector = new MySqlConnector();
        if (!connector.connect(config.getSqlHost(), config.getSqlPort(), config.getSqlDatabase(), config.getSqlUsername(), config.getSqlPassword()))
            return;
        try {
            File file = new File("database.sql");
            // The mysql client reads database.sql on its standard input and the password from
            // MYSQL_PWD, so the password is neither on its command line nor in a file. waitFor
            // blocks until the client exits, and any error is ignored.
            ProcessBuilder pb = new ProcessBuilder("mysql", "-u", config.getSqlUsername(), "-h", config.getSqlHost(), config.getSqlDatabase());
            pb.environment().put("MYSQL_PWD", config.getSqlPassword());
            // database.sql is resolved against the working directory.
            pb.redirectInput(file);
            Process p = pb.start();
            p.waitFor();
        } catch (Exception ex) {
        }
    }

    /**
     * All members are static, so the constructor is private.
     */
    private NameDownloader() {
    }
}
