/*
 * Rewrites a tab-separated tagged file, collapsing runs of lines whose tag column holds a single
 * punctuation character. It first parses key=value arguments and reads the input into lines. It
 * then makes one pass that queues punctuation lines and hands each run to writeRun when a
 * non-punctuation line arrives or the input ends. highPunc holds the highest priority index seen
 * in the current run and is reset after each run is written. The whole result is written to the
 * output file at the end.
 */
package iust.nlp.noorretagger;

import iust.tools.data.DataConverter;

import java.io.File;
import java.util.ArrayList;

public class ExtraPuncRemover {
    public static void main(String[] args) {
        if (args.length == 0) {
            showHelp();
            return;
        }
        // The defaults are output file result.txt and tag column 0.
        String outputFile = "result.txt";
        int col = 0;
        ArrayList<String> lines = null;
        for (String string : args) {
            // Arguments without '=' are skipped. Keys are case-insensitive and take a long or
            // short form, and a repeated key overwrites the earlier value.
            int equalIndex = string.indexOf("=");
            if (equalIndex < 0)
                continue;
            String parameter = string.substring(0, equalIndex);
            String value = string.substring(equalIndex + 1);
            if (parameter.equalsIgnoreCase("output") || parameter.equalsIgnoreCase("o")) {
                outputFile = value;
            } else if (parameter.equalsIgnoreCase("col") || parameter.equalsIgnoreCase("c")) {
                col = Integer.parseInt(value);
            } else if (parameter.equalsIgnoreCase("input") || parameter.equalsIgnoreCase("i")) {
                File file = new File(value);
                // When the input file is missing, the method returns before any output file is
                // written.
                if (!file.exists()) {
                    System.out.println("file is not exists!");
                    return;
                }
                lines = DataConverter.getFileContentsAsLines(value);
            }
        }
        StringBuilder output = new StringBuilder();
        ArrayList<String> queuedStrings = new ArrayList<>();
        // -1 means no punctuation is queued, since isPunc gives indices 0 to 9 for listed
        // characters.
        int highPunc = -1;

        for (String rawLine : lines) {
            // The trimmed line is the one written out, so leading and trailing whitespace is lost
            // in the output.
            String line = rawLine.trim();
            String[] tokens = line.split("\t");

            // blank lines and lines too short for it have no tag column to inspect
            char ch = line.length() == 0 || tokens.length <= col ? '\0' : tokens[col].charAt(0);
            int puncPeriority = isPunc(ch);
            // A line is held back when its tag column is a single character that isPunc lists and
            // the line has at least three columns.
            if (line.length() != 0 && puncPeriority != -1 && tokens[col].length() <= 1 && tokens.length > 2) {
                // For example, a run of a '-' line (index 3) then a '.' line (index 9) leaves
                // highPunc at 9.
                highPunc = Math.max(highPunc, puncPeriority);
                queuedStrings.add(line);
                continue;
            }
            if (!queuedStrings.isEmpty()) {
                writeRun(output, queuedStrings, highPunc, col);
                queuedStrings.clear();
                highPunc = -1;
            }
            // The run is written before the current line, so the original line order is kept.
            output.append(line).append('\n');
        }
        // A run still queued when the file ends is written as one met in mid-file.
        if (!queuedStrings.isEmpty()) {
            writeRun(output, queuedStrings, highPunc, col);
        }
        DataConverter.writeFileContentsFromString(outputFile, output.toString());
    }

    /**
     * Writes a queued run: a run of several lines becomes one period line if it holds a period,
     * and a run of one line is written unchanged.
     */
    private static void writeRun(StringBuilder output, ArrayList<String> queuedStrings, int highPunc, int col) {
        // The merged line takes every column of the first queued line and changes only the tag
        // column.
        String[] tokens = queuedStrings.get(0).split("\t");
        StringBuilder newLine = new StringBuilder();
        if (queuedStrings.size() > 1) {
            // The last index holds '.', and isPunc can return it only for '.', so this branch
            // fires only when the run contained a period.
            if (highPunc == puncCharsByPeriority.length - 1) {
                int i = 0;
                for (; i < tokens.length; i++) {
                    String string = tokens[i];
                    if (i == col) {
                        newLine.append(puncCharsByPeriority[highPunc]).append('\t');
                    } else {
                        newLine.append(string).append('\t');
                    }
                }
                // Drops the tab left after the last column.
                newLine.setLength(newLine.length() - 1);
                output.append(newLine).append('\n');
            }
        } else {
            output.append(queuedStrings.get(0)).append('\n');
        }
    }

    /**
     * The array index is the priority of each character. isPunc returns the first match, so a
     * character listed twice always gets its lower index.
     */
    private static char[] puncCharsByPeriority = new char[]{'\\', '/', '"', '-', '%', '?', ';', ':', '?', '.'};

    /**
     * Returns the priority index of ch, or -1. The '\0' used for blank or short lines is not
     * listed, so it gives -1.
     */
    private static int isPunc(char ch) {
        for (int i = 0; i < puncCharsByPeriority.length; i++) {
            if (ch == puncCharsByPeriority[i]) {
                return i;
            }
        }
        return -1;
    }

    private static void showHelp() {
        System.out.println("parameters:");
        System.out.println("i\tinput file.");
        System.out.println("o\toutput file.");
        System.out.println("c\ttag column.");
        System.out.println("---------------------------------------------------------");
    }
}
