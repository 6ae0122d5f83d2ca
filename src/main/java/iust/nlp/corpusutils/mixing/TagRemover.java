/*
 * Filters tag columns of a whitespace-separated corpus so that only a chosen set of tags survives,
 * replacing every other tag in those columns with one filler tag, O unless h= sets another. main
 * parses key=value arguments, flags the requested column indices in a boolean array, then rewrites
 * each line token by token and writes the tab-joined result through DataConverter. Retained tags
 * may also lose a fixed number of leading characters and be upper-cased, and each such change is
 * logged to the console with a running count.
 */
package iust.nlp.corpusutils.mixing;

import iust.tools.data.DataConverter;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.StringTokenizer;

public class TagRemover {

    public static void main(String[] args) {
        if (args.length == 0) {
            showHelp();
            return;
        }
        ArrayList<String> inputLines = null;
        String result = "result.txt";
        ArrayList<Integer> cols = new ArrayList<>();
        ArrayList<String> retainTages = new ArrayList<>();
        String otherTags = "O";
        int delete = 0;
        // upper only matters when delete is above zero; a tag retained without trimming is written
        // unchanged.
        boolean upper = true;
        for (String arg : args) {
            int equalIndex = arg.indexOf("=");
            if (equalIndex < 0)
                continue;
            String parameter = arg.substring(0, equalIndex);
            String value = arg.substring(equalIndex + 1);
            // Indices accumulate across c= arguments and non-integer tokens are dropped; this test
            // is a separate if, so a c= argument still passes through the chain below without
            // matching another key.
            if (parameter.equalsIgnoreCase("cols") || parameter.equalsIgnoreCase("c")) {
                StringTokenizer tokenizer = new StringTokenizer(value, " ;,\t");
                while (tokenizer.hasMoreTokens()) {
                    try {
                        cols.add(Integer.parseInt(tokenizer.nextToken()));
                    } catch (Exception e) {
                    }
                }
            }
            if (parameter.equalsIgnoreCase("tags") || parameter.equalsIgnoreCase("t")) {
                StringTokenizer tokenizer = new StringTokenizer(value, " ;,\t");
                while (tokenizer.hasMoreTokens()) {
                    try {
                        // Tags are later compared ignoring case, so t=B-PER also keeps b-per.
                        retainTages.add(tokenizer.nextToken());
                    } catch (Exception e) {
                    }
                }
            } else if (parameter.equalsIgnoreCase("others") || parameter.equalsIgnoreCase("h")) {
                otherTags = value;
            } else if (parameter.equalsIgnoreCase("delete") || parameter.equalsIgnoreCase("d")) {
                // A value that is not an integer throws NumberFormatException and ends the run.
                delete = Integer.parseInt(value);
            } else if (parameter.equalsIgnoreCase("upper") || parameter.equalsIgnoreCase("u")) {
                // Boolean.parseBoolean gives true only for the text true in any case; any other
                // value turns upper-casing off.
                upper = Boolean.parseBoolean(value);
            } else if (parameter.equalsIgnoreCase("input") || parameter.equalsIgnoreCase("i")) {
                java.io.File file = new java.io.File(value);
                // A value that is not an existing path is used as one line of input text.
                if (file.exists()) {
                    inputLines = DataConverter.getFileContentsAsLines(value);
                } else {
                    inputLines = new ArrayList<>();
                    inputLines.add(value);
                }
            } else if (parameter.equalsIgnoreCase("output") || parameter.equalsIgnoreCase("o")) {
                result = value;
            }
        }
        System.out.println("delete = " + delete);
        // Sorting makes the last element the largest index, which sizes the flag array.
        Collections.sort(cols);
        int retainedLines = 0;
        //mark columns  that located in cols
        boolean[] mustBeChanged = new boolean[cols.get(cols.size() - 1) + 1];
        // Example: c=3;1 becomes [1, 3], so the array has length 4 with only columns 1 and 3 set.
        for (int i = 0; i < mustBeChanged.length; i++) {
            mustBeChanged[i] = cols.contains(i);
        }
        StringBuilder resultBuilder = new StringBuilder();
        for (int i = 0; i < inputLines.size(); i++) {
            String inputLine = inputLines.get(i);
            StringTokenizer stringTokenizer = new StringTokenizer(inputLine, " \t");
            int colIndex = 0;
            while (stringTokenizer.hasMoreElements()) {
                String col = stringTokenizer.nextToken();
                if (colIndex >= mustBeChanged.length) {
                    resultBuilder.append(col).append('\t');
                } else if (mustBeChanged[colIndex]) {
                    int k = 0;
                    // Linear search of the retain list; k ends equal to its size when nothing
                    // matches.
                    for (; k < retainTages.size(); k++) {
                        String retainedTag = retainTages.get(k);
                        if (retainedTag.equalsIgnoreCase(col)) {
                            break;
                        }
                    }
                    if (k < retainTages.size()) {
                        // Example with t=B-PER;I-PER, d=2 and u=true: b-per matches B-PER, is cut
                        // to per and written as PER, while B-LOC in the same column is replaced by
                        // the filler tag.
                        if (delete > 0) {
                            // The logged line number i is zero-based, and retainedLines grows once
                            // per trimmed token, so a line with two trimmed columns counts twice.
                            System.out.println("(" + (++retainedLines) + ") line " + i + ": " + inputLine + " >>> " + col + " >>> " + col.substring(delete));
                            if (upper) {
                                // substring throws when delete is larger than the tag length.
                                resultBuilder.append(col.substring(delete).toUpperCase()).append('\t');
                            } else {
                                resultBuilder.append(col.substring(delete)).append('\t');
                            }
                        } else {
                            resultBuilder.append(col).append('\t');
                        }
                    } else {
                        resultBuilder.append(otherTags).append('\t');
                    }
                } else {
                    resultBuilder.append(col).append('\t');
                }
                colIndex++;
            }
            // Drops the tab after the last column; for an empty input line the builder ends in the
            // previous newline, so nothing is removed and an empty line is written.
            if (resultBuilder.length() > 0 && resultBuilder.charAt(resultBuilder.length() - 1) == '\t') {
                resultBuilder.setLength(resultBuilder.length() - 1);
            }
            resultBuilder.append("\n");
        }
        // The whole output is built in memory and written once, to result.txt unless o= names
        // another file.
        DataConverter.writeFileContentsFromString(result, resultBuilder.toString());
    }

    private static void showHelp() {

        System.out.println("arguments:");
        System.out.println("i\tinput file.");
        System.out.println("o\toutput file.");
        System.out.println("c\tlist of columns to remove tags, for example: c=1;2;3");
        System.out.println("t\tlist of tags you like to retain: t=B-PER;I-PER");
        System.out.println("h\ttag of removed tags. h=O");
        System.out.println("d\tyou can set this parameter as true, if you want to remove a definte number of characters, from biginning of retained tags, for example for d=2, B-PER with be converted to PER.");
        System.out.println("u\tconverts all retained tags to upper case.");

    }
}
