/*
 * Marks likely person names in a column-based corpus by matching each row's word against a
 * vocabulary built from a names file, rewriting the row's tag column and writing the corpus back
 * out. main first loads the name lines into a token set and into a map from each token to the
 * two-word pairs it starts. It then walks the input rows, repairing over-long rows and Arabic
 * letter forms, and keeps the previous matched word so that two adjacent matches become a
 * sequence, or a recommendation when the pair occurs in the names file. The distinct tags and
 * counts of each mark are printed before the output is written, with confirmed counts taken from
 * an optional NER column whose value ends in PERS.
 */
package ir.ac.telrario.wikipedia;

import iust.nlp.transliterate.ParsiTransliterator;
import iust.tools.data.DataConverter;
import iust.tools.file.FileTools;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

public class NameMarker {
    public static void main(String[] args) {
        if (args.length == 0) {
            showHelp();
            System.exit(0);
        }
        // Each recognised key sets its own variable, so the unspecified iteration order of the map
        // does not change the result.
        HashMap<String, String> parameters = DataConverter.parseParameters(args);
        Set<String> paramNames = parameters.keySet();
        Iterator<String> it = paramNames.iterator();
        // initialize parameters:
        int tagCol = 1,
                nerTagCol = -1,
                dataCol = 0,
                numOfCols = 3;
        String nameFile = "persian names",
                input = "input.txt",
                output = "output.txt";
        boolean replace = false,
                transliterated = false,
                transliteratedOutput = false;
        // The zero-argument case has already exited above, so in practice this catches a single
        // help word given on its own.
        if (args.length == 0 || (
                args.length == 1 &&
                    (args[0].equals("-h") || args[0].equals("--h") || args[0].equals("-help") || args[0].equals("help"))
        )) {
            showHelp();
            System.exit(0);
        }
        // analyzing given parameters
        while (it.hasNext()) {
            String parameter = it.next();
            String value = parameters.get(parameter);
            if (parameter.equalsIgnoreCase("dc")) {
                dataCol = Integer.parseInt(value);
            } else if (parameter.equalsIgnoreCase("tc")) {
                tagCol = Integer.parseInt(value);
            } else if (parameter.equalsIgnoreCase("nc")) {
                nerTagCol = Integer.parseInt(value);
            } else if (parameter.equalsIgnoreCase("cc")) {
                numOfCols = Integer.parseInt(value);
            } else if (parameter.equalsIgnoreCase("n")) {
                nameFile = value;
            } else if (parameter.equalsIgnoreCase("i")) {
                input = value;
            } else if (parameter.equalsIgnoreCase("o")) {
                output = value;
            } else if (parameter.equalsIgnoreCase("-r")) {
                replace = true;
            } else if (parameter.equalsIgnoreCase("-t")) {
                transliterated = true;
            } else if (parameter.equalsIgnoreCase("-to")) {
                transliteratedOutput = true;
            }
        }
        // greaterCol is the highest column index that any later read touches; for example dc=0,
        // tc=1 and nc=2 give 2, so a row needs at least three tokens to be marked.
        int greaterCol = dataCol > tagCol ? dataCol : tagCol;
        if (nerTagCol >= 0)
            greaterCol = nerTagCol > greaterCol ? nerTagCol : greaterCol;
        // load and put file in hashMap
        ArrayList<String> lines = FileTools.getFileContentsAsLines(nameFile);
        System.out.println("number of lines = " + lines.size());
        // Used as a set: every key maps to itself, and only containsKey is consulted later.
        HashMap<String, String> nameStore = new HashMap<>(lines.size() / 2);
        HashMap<String, ArrayList<String>> nameStarts = new HashMap<>(lines.size());
        for (int i = 0; i < lines.size(); i++) {
            String line = lines.get(i);
            // Cuts the line at the earliest of ')', '(' or the Arabic comma so that annotations
            // after a name are dropped; for "Ali Reza (poet)", ')' is at 14 and '(' at 9, so index
            // becomes 9, no comma leaves it at 9, and "Ali Reza " remains.
            if (line.contains(")") || line.contains("(") || line.contains("،")) {
                int index = line.indexOf(')');
                int index2 = line.indexOf('(');
                index = ((index > index2 || index == -1) && index2 != -1) ? index2 : index;
                index2 = line.indexOf('،');
                index = ((index > index2 || index == -1) && index2 != -1) ? index2 : index;
                line = line.substring(0, index);
            }
            // Split drops trailing empty strings, so the space left by the cut above adds no
            // token.
            String[] tokens = line.split(" ");
            for (int j = 0; j < tokens.length; j++) {
                nameStore.put(tokens[j], tokens[j]);
            }
            // Maps each token to every "token next" pair that follows it in any line; repeated
            // pairs are kept as duplicates.
            for (int j = 0; j < tokens.length - 1; j++) {
                String temp = tokens[j] + " " + tokens[j + 1];
                if (!nameStarts.containsKey(tokens[j])) {
                    ArrayList<String> st = new ArrayList<String>(1);
                    st.add(temp);
                    nameStarts.put(tokens[j], st);
                } else {
                    ArrayList<String> st = nameStarts.get(tokens[j]);
                    st.add(temp);
                }
            }
        }
        lines = FileTools.getFileContentsAsLines(input);
        // previousIsName holds the last matched word that may start a pair, and null breaks the
        // chain; the three strings are the markers written into the tag column.
        String previousIsName = null, SEQUENCE = "SSS", RECOMMEND = "RRR", POSSIBLE = "PPP";
        int possible = 0, sequence = 0, recommended = 0,
                correctPossible = 0, correctSequence = 0, correctRecommended = 0,
                wrongLines = 0, fixed = 0, longest_before = -1, longest_after = -1;
        // Collects the distinct original tag values only for the report printed at the end.
        HashMap<String, String> tags = new HashMap<String, String>(104);
        for (int i = 0; i < lines.size(); i++) {
            String[] tokens = lines.get(i).split("\\s+");
            // Measured on the raw first token of rows with at least two tokens, before any merging
            // or letter repair.
            if (tokens.length > 1 && tokens[0].length() > longest_before)
                longest_before = tokens[0].length();
            if (tokens.length > 0 && tokens.length != numOfCols) {
                // Extra leading tokens are glued onto the first one with no separator, so the last
                // numOfCols-1 columns stay aligned; with numOfCols=3 and tokens [a,b,c,d], dis is
                // 1, tokens[0] becomes "ab" and the row becomes [ab,c,d].
                if (tokens.length > numOfCols) {
                    int dis = tokens.length - numOfCols;
                    for (int j = 1; j <= dis; j++) {
                        tokens[0] = tokens[0] + "" + tokens[j];
                    }
                    String[] newTokens = new String[numOfCols];
                    newTokens[0] = tokens[0];
                    for (int j = 1; j < numOfCols; j++) {
                        newTokens[j] = tokens[dis + j];
                    }
                    tokens = newTokens;
                    lines.set(i, DataConverter.arrayToString(tokens, "\t").toString());
                    fixed++;
                } else {
                    // Short rows break the running name sequence, so a pair is always two adjacent
                    // rows. Those with more than one token are reported; a single-token row, a
                    // blank one included, is skipped silently.
                    previousIsName = null;
                    if (tokens.length > 1) {
                        wrongLines++;
                        System.out.println("line seems wrong! " + i + " (" + tokens.length + ")" + " tokens: " + DataConverter.arrayToString(tokens, "~").toString());
                    }
                    continue;
                }
            }
            // Rows too short to supply every configured column also break the chain.
            if (tokens.length < greaterCol + 1) {
                previousIsName = null;
                continue;
            }
            String data = tokens[dataCol];
            // Arabic yeh and kaf are replaced by their Persian forms, and each replacement counts
            // separately in fixed, so one row can add two.
            if (data.contains("ي")) {
                data = data.replace("ي", "ی");
                tokens[dataCol] = data;
                lines.set(i, DataConverter.arrayToString(tokens, "\t").toString());
                fixed++;
            }
            if (data.contains("ك")) {
                data = data.replace("ك", "ک");
                tokens[dataCol] = data;
                lines.set(i, DataConverter.arrayToString(tokens, "\t").toString());
                fixed++;
            }
            // With -t the word is untransliterated only for lookup; the stored row keeps its
            // original form.
            if (transliterated) {
                data = ParsiTransliterator.untransliterate(data, false).toString();
            }
            String tag = tokens[tagCol];
            if (!tags.containsKey(tag)) {
                tags.put(tag, tag);
            }
            if (data.length() > longest_after) {
                longest_after = data.length();
            }
            String prefix = null;
            // With a predecessor, a word longer than 3 characters is SEQUENCE, upgraded to
            // RECOMMEND when the predecessor is also longer than 3 and the pair appears in
            // nameStarts; a shorter word is POSSIBLE. For example, after "Hasan", "Karimi" is
            // SEQUENCE, and RECOMMEND if "Hasan Karimi" is listed. Without a predecessor, only
            // words longer than 2 characters become POSSIBLE.
            if (nameStore.containsKey(data)) {
                if (previousIsName != null) {
                    if (data.length() > 3) {
                        prefix = SEQUENCE;
                        String toFind = previousIsName + " " + data;
                        if (previousIsName.length() > 3) {
                            ArrayList<String> strings = nameStarts.get(previousIsName);
                            if (strings != null) {
                                for (int j = 0; j < strings.size(); j++) {
                                    String s = strings.get(j);
                                    if (s.equals(toFind)) {
                                        prefix = RECOMMEND;
                                        System.out.println("recommended: " + previousIsName + " " + data);
                                        break;
                                    }
                                }
                            }
                        }
                    } else
                        prefix = POSSIBLE;
                } else
                if (data.length() > 2) {
                    prefix = POSSIBLE;
                }
                // A short standalone match cannot start a pair; it becomes the predecessor only
                // when it continues an existing chain.
                if (data.length() > 3 || previousIsName != null) {
                    previousIsName = data;
                }
                if (prefix != null) {
                    // RECOMMEND always replaces the tag, whereas SEQUENCE and POSSIBLE prepend the
                    // marker unless -r was given.
                    if (prefix.equals(RECOMMEND)) {
                        recommended++;
                        if (nerTagCol > -1 && tokens[nerTagCol].endsWith("PERS"))
                            correctRecommended++;
                        tokens[tagCol] = prefix;
                    }
                    else if (prefix.equals(SEQUENCE)) {
                        sequence++;
                        if (nerTagCol > -1 && tokens[nerTagCol].endsWith("PERS"))
                            correctSequence++;
                        if (replace)
                            tokens[tagCol] = prefix;
                        else
                            tokens[tagCol] = prefix + tag;
                    }
                    else {
                        possible++;
                        if (nerTagCol > -1 && tokens[nerTagCol].endsWith("PERS"))
                            correctPossible++;
                        if (replace)
                            tokens[tagCol] = prefix;
                        else
                            tokens[tagCol] = prefix + tag;
                    }
                    // The prefixed SEQUENCE form collapses to the bare marker, so -r changes the
                    // output only for POSSIBLE rows.
                    if (tokens[tagCol].startsWith(SEQUENCE))
                        tokens[tagCol] = SEQUENCE;
                    lines.set(i, DataConverter.arrayToString(tokens, "\t").toString());
                    // For a pair, the previous row is retagged as well and counted toward the same
                    // total, and its confirmation uses that row's own NER column.
                    if (prefix.equals(RECOMMEND) || prefix.equals(SEQUENCE)) {
                        tokens = lines.get(i-1).split("\\s");
                        tokens[tagCol] = prefix;
                        if (nerTagCol < 0) {
                            if (prefix.equals(SEQUENCE))
                                sequence++;
                            else
                                recommended++;
                        } else if (tokens[nerTagCol].endsWith("PERS")) {
                            if (prefix.equals(SEQUENCE)) {
                                correctSequence++;
                                sequence++;
                            } else {
                                correctRecommended++;
                                recommended++;
                            }
                        } else {
                            if (prefix.equals(RECOMMEND))
                                System.out.println("wrong recommend: " + tokens[dataCol] + " " + data + " line = " + i);
                        }
                        // The previous row is rewritten only for SEQUENCE; for RECOMMEND only the
                        // counters and the message are affected.
                        if (tokens[tagCol].startsWith(SEQUENCE))
                            lines.set(i - 1, DataConverter.arrayToString(tokens, "\t").toString());
                    }
                }
            } else
                previousIsName = null;
        }
        // Runs after all marking and transliterates the first column of every row, including rows
        // that were skipped, rejoining the columns with tabs.
        if (transliteratedOutput) {
            for (int i = 0; i < lines.size(); i++) {
                String s = lines.get(i);
                String[] tokens = s.split("\\s+");
                tokens[0] = ParsiTransliterator.transliterate(tokens[0], false).toString();
                lines.set(i, DataConverter.arrayToString(tokens, "\t").toString());
            }
        }
        Set<String> tagKeys = tags.keySet();
        it = tagKeys.iterator();
        int numOfTags = 0;
        while (it.hasNext()) {
            Object next = it.next();
            System.out.println(next);
            numOfTags++;
        }
        System.out.println("num of tags = " + numOfTags);
        System.out.println("Statistics: ");
        System.out.println("Longest before = " + longest_before);
        System.out.println("Longest after = " + longest_after);
        System.out.println("Wrong lines: " + wrongLines);
        System.out.println("Fixed lines: " + fixed);
        System.out.println("Possible: " + possible + " correct: " + correctPossible);
        System.out.println("Sequence: " + sequence + " correct: " + correctSequence);
        System.out.println("Recommended: " + recommended + " correct: " + correctRecommended);
        // The written lines include the merged rows, the letter repairs and the marker tags.
        FileTools.writeFileContentsFromLines(output, lines);
    }

    /**
     * Prints usage for the command-line keys and flags.
     */
    private static void showHelp() {
        System.out.println("Welcome to Jane Doe's Parsi Name Marker and Text fixer");
        System.out.println("-----------------------------------------------------------");
        System.out.println("you can use this parameters:");
        System.out.println("dc\tto choose the data/word column in corpus file");
        System.out.println("tc\tto choose the pos tag column in corpus file");
        System.out.println("nc\tto choose the ner tag column in corpus file");
        System.out.println("cc\tnumber of coloums. application will inform you what is the wrong lines.");
        System.out.println("s\tgets statistics.");
        System.out.println("i\tto choose the input corpus file");
        System.out.println("o\tto choose the output corpus file");
        System.out.println("n\tto choose the name file. each of lines in name file must contains a complete persian name.");
        System.out.println("-----------------------------------------------------------");
        System.out.println("also you can use this flags:");
        System.out.println("-r\tto choose replace the tags");
        System.out.println("-t\twhen data column has benn transliterated.");
        System.out.println("-to\ttransliterate the output text.");
    }
}
