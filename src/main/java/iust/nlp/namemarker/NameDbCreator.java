/*
 * Loads name lists from a text file into two MySQL tables. Each whole entry becomes a row of
 * `fullnames`, and each space-separated token of a successfully inserted entry is added to, or
 * summed into, `names`. main parses key=value arguments, connects, creates both tables when
 * `fullnames` is missing, then sends typeOfAction 1 to doFirstType (quoted name;count lines) and
 * any other value to doSecondType (one name per line, count 1). Both readers transliterate each
 * name, write the kept raw lines to a file named refined, and pass parallel lists of names and
 * counts to uploadToDb. The static connector and typeOfAction are shared by all methods, and
 * uploadToDb stores typeOfAction as each row's type.
 */
package iust.nlp.namemarker;

import iust.nlp.transliterate.ParsiTransliterator;
import iust.tools.data.DataConverter;
import iust.tools.db.MySqlConnector;

import java.sql.ResultSet;
import java.util.ArrayList;

public class NameDbCreator
{

    /**
     * Shared by every database step; main connects it before any query helper runs.
     */
    static MySqlConnector connector = new MySqlConnector();
    /**
     * Chooses the reader and is written into the `type` column of every inserted row; the default
     * 3 takes the doSecondType path.
     */
    static int typeOfAction = 3;

    private static void showHelp()
    {
        System.out.println("parameters:");
        System.out.println("--------------------------------------------------------");
        System.out.println("t\ttype of input text file.");
        System.out.println("i\tinput file.");
        System.out.println("o\toutput refined file.");
        System.out.println("-----------------------TYPES----------------------------");
        System.out.println("type 1:");
        System.out.println("\"\u0627\u0628\u064a\u0647\";34172");
        System.out.println("\"\u0627\u062d\u0645\u062f \u0628\u0646 \u0645\u062d\u0645\u062f\";15806");
        System.out.println("type 2:");
        System.out.println("\u0623\u0628\u0627 \u0627\u0644\u062d\u0643\u0645");
        System.out.println("\u0623\u0628\u0627 \u062e\u0644\u064a\u0641\u0629");
    }

    public static void main(String[] args)
    {
        // With no arguments only the usage text is printed and the database is never touched.
        if (args.length == 0)
        {
            showHelp();
            return;
        }
        String outputFile = "output.txt";
        // The default input name is built from typeOfAction before the arguments are parsed, so it
        // is 3.txt even when t=1 is given later.
        String inputText = (typeOfAction + ".txt");
        for (String string : args)
        {
            // Every argument must contain '='; one without it is skipped. Later arguments
            // overwrite earlier ones, and unknown keys are ignored.
            int equalIndex = string.indexOf("=");
            if (equalIndex < 0)
                continue;
            String parameter = string.substring(0, equalIndex);
            String value = string.substring(equalIndex + 1);
            if (parameter.equalsIgnoreCase("type") || parameter.equalsIgnoreCase("t"))
                typeOfAction = Integer.parseInt(value);
            if (parameter.equalsIgnoreCase("output") || parameter.equalsIgnoreCase("o"))
                outputFile = value;
            if (parameter.equalsIgnoreCase("input") || parameter.equalsIgnoreCase("i"))
                inputText = value;
        }

        connector.connect("localhost", 3306, "namedb", "root", "DB_PASSWORD");
        // Only the existence of `fullnames` is checked; when it is absent both tables are created,
        // so `names` is taken to exist whenever `fullnames` does.
        if (!connector.checkTableExistance("fullnames"))
        {
            // `name` is the primary key, so inserting a name that is already present fails, and
            // uploadToDb treats a non-positive updateQuery result as a skipped entry. utf8_bin
            // makes keys compare by exact bytes, so case matters.
            String query = "CREATE TABLE `namedb`.`fullnames` "
                    + "(`name` VARCHAR(300) CHARACTER SET utf8 NOT NULL, `occurence` INT NOT NULL, `type` INT NOT NULL,"
                    + " INDEX `name_index`(`occurence`), PRIMARY KEY (`name`))"
                    + "ENGINE = MyISAM CHARACTER SET utf8 COLLATE utf8_bin COMMENT = 'Table of full names.';";
            System.out.println(query);
            connector.updateQuery(query);
            // `names` holds single tokens of up to 30 characters with the same key and collation,
            // and uploadToDb sums counts into its occurence column.
            query = "CREATE TABLE `namedb`.`names` "
                    + "(`name` VARCHAR(30) CHARACTER SET utf8 NOT NULL, `occurence` INT NOT NULL, `type` INT NOT NULL, "
                    + "INDEX `name_index`(`occurence`), PRIMARY KEY (`name`))"
                    + "ENGINE = MyISAM CHARACTER SET utf8 COLLATE utf8_bin COMMENT = 'Table of separated names "
                    + "including first and last names.';";
            System.out.println(query);
            connector.updateQuery(query);

        }
        else
        {
            // When the tables already exist, this reports how many tokens `names` holds by loading
            // every name.
            System.out.println("number of words = " + getWordWhere(null).size());
        }
        // Only 1 selects the semicolon format; every other value, including the default 3, uses
        // the plain list reader.
        switch (typeOfAction)
        {
            case 1:
                doFirstType(inputText, outputFile);
                break;
            default:
                doSecondType(inputText, outputFile);
        }
    }

    /**
     * Reads lines of the form "name";count, strips the quotes, drops names containing ':' or '.',
     * and transliterates the rest. Lines that do not split into exactly two fields on ';' are
     * skipped without a message, so a name containing ';' is lost. Rejoining the split tokens with
     * single spaces keeps inner spacing as it was, because empty tokens from repeated spaces are
     * rejoined too. Only the trailing space added after the last token is removed.
     */
    private static void doFirstType(String inputText, String outputFile)
    {
        ArrayList<String> lines = DataConverter.getFileContentsAsLines(inputText);
        StringBuilder refinedText = new StringBuilder();
        ArrayList<String> strings = new ArrayList<String>();
        ArrayList<Integer> occurences = new ArrayList<Integer>();
        for (int index = 0; index < lines.size(); index++)
        {
            String line = lines.get(index);
            String[] splits = line.split(";");
            if (splits.length == 2)
            {
                // Assumes one quote character at each end and removes those two characters without
                // checking them. For example "ab" becomes ab, and a field shorter than two
                // characters throws.
                splits[0] = splits[0].substring(1, splits[0].length() - 1).trim();
                if (splits[0].indexOf(':') > -1 || splits[0].indexOf('.') > -1)//skip names containing ':' or '.'
                {
                    System.out.println(">>> line (" + (index + 1) + ") = " + splits[0]);
                    continue;
                }
                // The original line, not the cleaned name, goes to the refined file.
                refinedText.append(line).append('\n');
                String[] tokens = splits[0].split(" ");
                StringBuilder standardLine = new StringBuilder(splits[0].length());
                for (String token : tokens)
                {
                    standardLine.append(token).append(' ');
                }
                if (standardLine.charAt(standardLine.length() - 1) == ' ')
                {
                    standardLine.setLength(standardLine.length() - 1);
                }
                // Each kept line appends to both lists, so index i refers to the same entry in
                // each. A count that is not an integer after trimming throws and stops the run.
                occurences.add(Integer.parseInt(splits[1].trim()));
                strings.add(ParsiTransliterator.transliterate(standardLine.toString(), false).toString().trim());
            }
        }
        // Writes to a file literally named refined, which each run overwrites, whatever output
        // argument was given.
        DataConverter.writeFileContentsFromString("refined", refinedText.toString());
        uploadToDb(strings, occurences, outputFile);
    }

    /**
     * Treats each non-blank trimmed line as one name with count 1 and skips blank lines.
     */
    private static void doSecondType(String inputText, String outputFile)
    {
        ArrayList<String> lines = DataConverter.getFileContentsAsLines(inputText);
        StringBuilder refinedText = new StringBuilder();
        ArrayList<String> strings = new ArrayList<String>();
        ArrayList<Integer> occurences = new ArrayList<Integer>();
        for (String rawLine : lines)
        {
            String line = rawLine.trim();
            if (line.length() <= 0)
            {
                continue;
            }
            refinedText.append(line).append('\n');
            occurences.add(1);
            // Apostrophes in the transliteration become '@', the same substitution NameMarker
            // applies before looking names up.
            strings.add(ParsiTransliterator.transliterate(line, false).toString().replace('\'', '@').trim());
        }
        DataConverter.writeFileContentsFromString("refined", refinedText.toString());
        uploadToDb(strings, occurences, outputFile);
    }

    /**
     * Walks the two parallel lists in step, so they must be the same length. Each entry is first
     * inserted into `fullnames`. If that fails, for example on a duplicate key, the entry is only
     * reported and none of its tokens are counted, so repeating an entry never counts it twice. On
     * success each token is looked up in `names`: an existing token gets the entry's count added,
     * and a new one is inserted with it. For example, a stored count of 5 plus an entry count of 3
     * gives an UPDATE to 8.
     */
    private static void uploadToDb(ArrayList<String> strings, ArrayList<Integer> occurences,
                                   String outputFile)
    {
        int numberOfWords = 0;
        StringBuilder outputText = new StringBuilder();
        for (int index = 0; index < strings.size(); index++)
        {
            String name = strings.get(index);
            int occurence = occurences.get(index);
            // Splits on single spaces, so repeated spaces yield empty tokens; these are still
            // looked up but, having length 0, are never inserted.
            String tokens[] = name.split(" ");
            if (connector.updateQuery("insert into `namedb`.`fullnames` values('" + escapeSqlString(name) + "'," +
                    occurence + "," + typeOfAction + ")") <= 0)
                System.out.println("line (" + (index + 1) + ") = " + name);
            else
            {
                for (String rawToken : tokens)
                {
                    String token = rawToken.trim();
                    ArrayList<Integer> matchedOccurences = getWordOccurenceWhere("`name`='" + escapeSqlString(token) + "'");
                    if (matchedOccurences.isEmpty())
                    {
                        // Single-character tokens and tokens starting with a double quote are
                        // never added as new names, though existing ones still get counts added.
                        if (token.length() > 1 && !token.startsWith("\""))
                        {
                            numberOfWords++;
                            System.out.println("token (" + numberOfWords + "," + (index + 1) + ") = " + token);

                            String query = "insert into `namedb`.`names` values('" + escapeSqlString(token) + "',"
                                    + occurence + "," + typeOfAction + ")";
                            connector.updateQuery(query);
                        }
                    }
                    else
                    {
                        // Only the first match is used; with `name` as primary key there is at
                        // most one.
                        int newOccurence = occurence + matchedOccurences.get(0);
                        String query = "UPDATE `namedb`.`names` SET `occurence`=" + newOccurence + " WHERE `name`='" + escapeSqlString(token) + "';";
                        connector.updateQuery(query);
                    }
                }
                // The output file lists only entries whose `fullnames` insert succeeded, as name,
                // tab, count.
                outputText.append(name).append('\t').append(occurence).append('\n');
            }
        }
        DataConverter.writeFileContentsFromString(outputFile, outputText.toString());
    }

    /**
     * Backslashes are doubled before quotes are escaped, so the backslash added for a quote is not
     * doubled again: a'b\ becomes a\'b\\.
     */
    private static String escapeSqlString(String value)
    {
        return value.replace("\\", "\\\\").replace("'", "\\'");
    }

    /**
     * Returns the occurence values of `names` rows matching a raw SQL WHERE fragment, or of all
     * rows for null. The fragment is inserted as is, so callers escape literals themselves, as
     * uploadToDb does. Errors are printed and the values collected so far are returned, so an
     * empty list can mean no match or a failed query.
     */
    public static ArrayList<Integer> getWordOccurenceWhere(String condition)
    {
        ArrayList<Integer> occurences = new ArrayList<Integer>();
        try
        {
            ResultSet resultSet = connector.executeQuery("select `occurence` from `namedb`.`names`" + (condition != null ?
                    " where " + condition + ";" : ";"));
            while (resultSet.next())
            {
                occurences.add(Integer.parseInt(resultSet.getString("occurence")));
            }
            resultSet.close();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return occurences;
    }

    /**
     * Follows the same query pattern as getWordOccurenceWhere but returns names; main uses it with
     * null only to count rows.
     */
    public static ArrayList<String> getWordWhere(String condition)
    {
        ArrayList<String> names = new ArrayList<String>();
        try
        {
            ResultSet resultSet = connector.executeQuery("select `name` from `namedb`.`names`" + (condition != null ?
                    " where " + condition + ";" : ";"));
            while (resultSet.next())
            {
                names.add(resultSet.getString("name"));
            }
            resultSet.close();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return names;
    }
}
