/*
 * Tags the lines of a tab-separated token file as names by looking up one column in the `names`
 * table that NameDbCreator fills, and writes the result to a file. main parses flags and key=value
 * arguments, reads connection settings from a file named mysql when present, then makes a first
 * pass that prefixes or replaces the tagged column with labels[0] for each accepted token. With -c
 * it also tracks runs of consecutive accepted tokens in markedForName, choosing a label index from
 * `fullnames` prefix matches and weighted counts. A second pass over the first-pass text then
 * rewrites tags by that index and can drop PUNC lines. The connector, labels and otherTagsLabel
 * are static state shared by main and the query helpers.
 */
package iust.nlp.namemarker;

import iust.nlp.corpusutils.evaluator.ColumnEvaluator;
import iust.tools.data.DataConverter;
import iust.tools.db.MySqlConnector;

import java.io.File;
import java.sql.ResultSet;
import java.util.ArrayList;

public class NameMarker
{
    static MySqlConnector connector = new MySqlConnector();
    /**
     * Threshold that makes a token's weighted count from numberOfOccurence strong, and the
     * multiplier applied to type 2 and 3 rows.
     */
    final static int MAX_NUMBER_OF_NOOR_OCCURENCES = 40;

    /**
     * Type 1 rows with fewer occurrences than this are rejected by isWordOccurencedWhere.
     */
    private final static int MINIMUM_NUMBER_OF_OCCURENCES_IN_NOOR_DATA_TO_VERIFY = 25;

    /**
     * Indexed by markType 0 to 4. labels[0] is also the first-pass tag and the label passed to the
     * evaluator, which is why the l argument must give exactly five.
     */
    private static String labels[] = new String[]{"NAME", "NAME2", "NAME3", "NAME4", "NAME5"};
    /**
     * Written into the tagged column of unmarked lines in replace mode.
     */
    private static String otherTagsLabel = "O";

    public static void main(String[] args)
    {
        if (args.length == 0)
        {
            showHelp();
            return;
        }
        ArrayList<String> inputLines = null;
        String result = "result.txt";
        int taggedCol = 1;
        int transliterateddCol = 0;
        // 'a' prefixes a label to the existing tag, and 'r' replaces the tag.
        char action = 'a';
        boolean complicated = false;
        boolean removePuncs = false;
        boolean completedMerged = false;

        for (String string : args)
        {
            // Flags match whole and ignore case. Anything else must be key=value or it is ignored;
            // with -a and -r the last one given wins.
            if (string.equalsIgnoreCase("-a"))
                action = 'a';
            else if (string.equalsIgnoreCase("-r"))
                action = 'r';
            else if (string.equalsIgnoreCase("-c"))
                complicated = true;
            else if (string.equalsIgnoreCase("-p"))
                removePuncs = true;
            else if (string.equalsIgnoreCase("-m"))
                completedMerged = true;
            else
            {
                int equalIndex = string.indexOf("=");
                if (equalIndex < 0)
                    continue;
                String parameter = string.substring(0, equalIndex);
                String value = string.substring(equalIndex + 1);
                if (parameter.equalsIgnoreCase("col") || parameter.equalsIgnoreCase("c"))
                    taggedCol = Integer.parseInt(value);
                if (parameter.equalsIgnoreCase("tcol") || parameter.equalsIgnoreCase("tc"))
                    transliterateddCol = Integer.parseInt(value);
                if (parameter.equalsIgnoreCase("input") || parameter.equalsIgnoreCase("i"))
                {
                    // If the value names an existing file, its lines are the input; otherwise the
                    // value itself is the single input line. An i argument is needed, since
                    // inputLines is used unchecked when markedForName is sized.
                    File file = new File(value);
                    if (file.exists())
                        inputLines = DataConverter.getFileContentsAsLines(value);
                    else
                    {
                        inputLines = new ArrayList<>();
                        inputLines.add(value);
                    }
                }
                if (parameter.equalsIgnoreCase("output") || parameter.equalsIgnoreCase("o"))
                    result = value;
                if (parameter.equalsIgnoreCase("label") || parameter.equalsIgnoreCase("l"))
                {
                    // Any count other than five ends main before connecting.
                    labels = value.split(";");
                    if (labels.length != 5)
                    {
                        System.out.println("Enter exactly 5 labels.");
                        return;
                    }
                }
                if (parameter.equalsIgnoreCase("other_tags") || parameter.equalsIgnoreCase("h"))
                    otherTagsLabel = value;
            }
        }
        String host = "localhost";
        int port = 3306;
        String namedb = "namedb";
        String user = "root";
        String pass = "DB_PASSWORD";
        // A mysql file, when present, must hold host, port, database, user and password on its
        // first five lines in that order. The queries below still name `namedb` directly.
        File file = new File("mysql");
        System.out.println("Looking for file " + file.getAbsolutePath());
        if (file.exists())
        {
            String contents = DataConverter.getFileContentsAsString("mysql");
            String[] lines = contents.split("\n");
            int index = 0;
            host = lines[index++];
            port = Integer.parseInt(lines[index++]);
            namedb = lines[index++];
            user = lines[index++];
            pass = lines[index];
        }
        System.out.println(host + ":" + port + " db: " + namedb + " user:" + user + " and pass: ****");
        if (!connector.connect(host, port, namedb, user, pass))
        {
            System.out.println("Data base not connected.");
            return;
        }

        // Only `fullnames` is checked; `names` is taken to exist alongside it.
        if (!connector.checkTableExistance("fullnames"))
        {
            System.out.println("problem to connect database; exiting...");
            return;
        }

        // A line is treated as a token only when it has more than maxCol tab fields, so both
        // column indexes are in range. Shorter lines, such as blank ones, pass through unchanged
        // and end any run.
        int maxCol = transliterateddCol > taggedCol ? transliterateddCol : taggedCol;
        StringBuilder resultText = new StringBuilder();

        int numberOfJoints = 0;
        int numberOfStrongNamesInSequence = 0;
        // One slot per input line holds the label index chosen in complicated mode, or -1 for
        // none. The second pass reads it by line index, matching each first-pass output line to
        // its input line.
        int[] markedForName = new int[inputLines.size()];
        for (int i = 0; i < markedForName.length; i++)
        {
            markedForName[i] = -1;
        }
        StringBuilder joints = new StringBuilder();
        long startTime = System.currentTimeMillis();
        String[] tokens;
        for (int i = 0; i < inputLines.size(); i++)
        {
            String line = inputLines.get(i);
            tokens = line.split("\t");
            if (tokens.length > maxCol)
            {
                // Apostrophes become '@' to match how NameDbCreator stores names.
                String converted = tokens[transliterateddCol].replace('\'', '@');
                // isWordOccurencedWhere decides acceptance, so rare type 1 names are not tagged.
                if (isWordOccurencedWhere("`name`='" + escapeSqlString(converted) + "'"))
                {
                    if (action == 'a')
                        tokens[taggedCol] = labels[0] + '_' + tokens[taggedCol];
                    else
                        tokens[taggedCol] = labels[0];
                }
                // Every field, the last included, is followed by a tab, so first-pass lines end
                // with a trailing tab.
                for (String token : tokens)
                    resultText.append(token).append('\t');
                resultText.append('\n');
                if (complicated)
                {
                    // The same lookup is repeated; a rejected token clears its mark and resets the
                    // run state.
                    if (!isWordOccurencedWhere("`name`='" + escapeSqlString(converted) + "'"))
                    {
                        markedForName[i] = -1;
                        numberOfJoints = 0;
                        numberOfStrongNamesInSequence = 0;
                        joints.setLength(0);
                        continue;
                    }

                    numberOfJoints++;
                    joints.append(converted);
                    // A mark is set only once a run reaches two tokens, so an accepted token
                    // standing alone keeps -1. Each later token computes markType from itself
                    // alone and writes it over the whole run back to its start.
                    if (numberOfJoints > 1)
                    {
                        int markType, occurencesCount;
                        occurencesCount = numberOfOccurence(converted);
                        // A `fullnames` entry starting with the current token gives type 0, ahead
                        // of the count tests.
                        if (isMultiWordOccurencedWhere("`name` like '" + escapeSqlString(converted) + "%'"))
                            markType = 0;
                        else if (occurencesCount >= MAX_NUMBER_OF_NOOR_OCCURENCES)
                        {
                            // Strong tokens are counted from the second token of the run on:
                            // counts 1 and 2 give markType 3, 3 and 4 give 2, and 5 or more give
                            // 1. A weak token resets the count and gives 4, while a prefix match
                            // leaves it unchanged.
                            numberOfStrongNamesInSequence++;
                            if (numberOfStrongNamesInSequence > 4)
                                markType = 1;
                            else if (numberOfStrongNamesInSequence > 2)
                                markType = 2;
                            else
                                markType = 3;
                        }
                        else
                        {
                            numberOfStrongNamesInSequence = 0;
                            markType = 4;
                        }

                        for (int j = 0; j < numberOfJoints; j++)
                        {
                            // i - j never goes below zero, because numberOfJoints counts only
                            // consecutive accepted lines ending at i.
                            markedForName[i - j] = markType;
                        }
                    }
                }
            }
            else
            {
                numberOfJoints = 0;
                numberOfStrongNamesInSequence = 0;
                joints.setLength(0);
                resultText.append(line).append('\n');
            }
        }
        long endTime = System.currentTimeMillis();
        System.out.println("first phase time = " + (endTime - startTime));
        if (complicated)
        {
            System.out.println("complicated, punc removed = " + complicated + " , " + removePuncs);
            // The trailing tab from the first pass adds no field here, because split drops
            // trailing empty strings.
            String[] resultLines = resultText.toString().split("\n");
            StringBuilder result2 = new StringBuilder(resultText.length());
            for (int i = 0; i < resultLines.length; i++)
            {
                tokens = resultLines[i].split("\t");
                // With -p, a line whose second-to-last field is PUNC is only echoed to the console
                // and left out of the output.
                if (removePuncs && tokens.length > 2 && tokens[tokens.length - 2].equalsIgnoreCase("PUNC"))
                    System.out.println("PUNC LINE = " + resultLines[i]);
                else
                {
                    if (tokens.length > maxCol)
                    {
                        // With -m every marked line gets its label prefixed. Otherwise, in add
                        // mode indexes 2 to 4 are prefixed while 0 and 1 replace the tag; in
                        // replace mode any mark replaces it, and unmarked lines get
                        // otherTagsLabel. Prefixes stack on the first pass, so in add mode a tag N
                        // with mark 2 becomes NAME3_NAME_N.
                        if (completedMerged)
                        {
                            if (markedForName[i] > -1)
                                tokens[taggedCol] = labels[markedForName[i]] + '_' + tokens[taggedCol];
                        }
                        else if (markedForName[i] >= 2 && action == 'a')
                            tokens[taggedCol] = labels[markedForName[i]] + '_' + tokens[taggedCol];
                        else if (markedForName[i] > -1)
                            tokens[taggedCol] = labels[markedForName[i]];
                        else if (action == 'r')
                            tokens[taggedCol] = otherTagsLabel;
                    }
                    // Unmarked lines are written back from the first-pass text, keeping the
                    // trailing tab, except in replace mode. There the tagged field is set to
                    // otherTagsLabel and the trailing tab is trimmed.
                    if (markedForName[i] == -1)
                    {
                        if (tokens.length > taggedCol)
                            if (action == 'r')
                            {
                                tokens[taggedCol] = otherTagsLabel;
                                for (String token : tokens)
                                {
                                    result2.append(token).append('\t');
                                }
                                if (result2.charAt(result2.length() - 1) == '\t')
                                    result2.setLength(result2.length() - 1);
                            }
                            else
                                result2.append(resultLines[i]);
                        else
                            result2.append(resultLines[i]);
                    }
                    else
                    {
                        for (String token : tokens)
                            result2.append(token).append('\t');
                        // Trims the tab after the last field, so rewritten lines carry no trailing
                        // tab.
                        if (result2.charAt(result2.length() - 1) == '\t')
                            result2.setLength(result2.length() - 1);
                    }
                    result2.append('\n');
                }
            }
            resultText = result2;
        }
        endTime = System.currentTimeMillis();
        System.out.println("total time = " + (endTime - startTime));
        // Drops the final newline before writing.
        if (resultText.charAt(resultText.length() - 1) == '\n')
            resultText.setLength(resultText.length() - 1);
        String res = resultText.toString();
        DataConverter.writeFileContentsFromString(result, res);
        try
        {
            // Evaluates the result against itself on taggedCol and the next column with labels[0];
            // any exception is swallowed, so this step never stops the run.
            System.out.println("" + ColumnEvaluator.evaluate(res, res, taggedCol, taggedCol + 1,
                    labels[0]));
        }
        catch (Exception ignored)
        {
        }
    }

    /**
     * Loads full `names` rows matching a raw WHERE fragment, or every row for null; errors are
     * printed and the rows read so far are returned.
     */
    static ArrayList<NameEntry> getWordOccurenceWhereByObject(String condition)
    {
        ArrayList<NameEntry> occurences = new ArrayList<>();
        try
        {
            ResultSet resultSet = connector.executeQuery("select * from `namedb`.`names`" + (condition != null ?
                    " where " + condition + ";" : ";"));
            NameEntry nameEntry;
            while (resultSet.next())
            {
                nameEntry = new NameEntry();
                nameEntry.name = resultSet.getString("name");
                nameEntry.occurences = Integer.parseInt(resultSet.getString("occurence"));
                nameEntry.type = Integer.parseInt(resultSet.getString("type"));
                occurences.add(nameEntry);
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
     * Returns a weighted count for the first matching row: type 1 counts as stored, while types 2
     * and 3 are multiplied by 40. So a type 3 row with count 1 already reaches the strong
     * threshold. With no row, or an unknown type after a message, the result is 0.
     */
    static int numberOfOccurence(String name)
    {
        ArrayList<NameEntry> list = getWordOccurenceWhereByObject("`name`='" + escapeSqlString(name) + "'");
        if (list.isEmpty())
            return 0;
        NameEntry nameEntry = list.get(0);
        switch (nameEntry.type)
        {
            case 1:
                return nameEntry.occurences;
            case 2:
                return nameEntry.occurences * MAX_NUMBER_OF_NOOR_OCCURENCES;
            case 3:
                return nameEntry.occurences * MAX_NUMBER_OF_NOOR_OCCURENCES;
            default:
                System.out.println("Unknown type!");
                return 0;
        }
    }

    /**
     * True when the first matching row is not a type 1 entry below 25 occurrences. For example,
     * type 1 with 24 is rejected, while type 1 with 25 or any type 2 row is accepted; no match or
     * a query error gives false.
     */
    static boolean isWordOccurencedWhere(String condition)
    {
        try
        {
            ResultSet resultSet = connector.executeQuery("select `occurence`,`type` from `namedb`.`names`" + (condition != null ?
                    " where " + condition + ";" : ";"));
            if (resultSet.next())
            {
                int occurences = Integer.parseInt(resultSet.getString("occurence"));
                int type = Integer.parseInt(resultSet.getString("type"));
                resultSet.close();
                return !(type == 1 && occurences < MINIMUM_NUMBER_OF_OCCURENCES_IN_NOOR_DATA_TO_VERIFY);
            }
            resultSet.close();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * True if any `fullnames` row matches; the selected column is never read, only whether a row
     * exists.
     */
    static boolean isMultiWordOccurencedWhere(String condition)
    {
        try
        {
            ResultSet resultSet = connector.executeQuery("select `occurence` from `namedb`.`fullnames`" + (condition != null ?
                    " where " + condition + ";" : ";"));
            if (resultSet.next())
            {
                resultSet.close();
                return true;
            }
            resultSet.close();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Escapes the same way as NameDbCreator: backslashes are doubled first, then quotes get a
     * backslash.
     */
    private static String escapeSqlString(String value)
    {
        return value.replace("\\", "\\\\").replace("'", "\\'");
    }

    private static void showHelp()
    {
        System.out.println("flags:");
        System.out.println("-a\taction=add");
        System.out.println("-r\taction=replace");
        System.out.println("-m\taction=completed merge mode");
        System.out.println("-c\tcomplicated mode!");
        System.out.println("-p\tremoves extra puncs");
        System.out.println("-----------------------------------------------");
        System.out.println("parameters:");
        System.out.println("tcol\ttransliterated data column");
        System.out.println("col\ttagged column");
        System.out.println("i\tinput file address");
        System.out.println("o\tresult file address");
        System.out.println("l\texactly 5 labels to add to detected name columns");
        System.out.println("h\tOther tags' label. default value is O");
        System.out.println("-----------------------------------------------");
        System.out.println("example:");
        System.out.println("-m -c -p col=1 tcol=0 i=input.txt o=result.txt l=NAME;NAME2;NAME3;NAME4;NAME5");
    }
}
