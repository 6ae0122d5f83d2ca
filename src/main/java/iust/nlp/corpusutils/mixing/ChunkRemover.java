/*
 * Rewrites a whitespace-separated, tagged corpus so that chosen columns lose their two-character
 * chunk prefix, turning tags such as B-PER or i-LOC into PER and LOC. main reads key=value
 * arguments, builds a per-column flag array from the requested indices, then walks every line
 * token by token and writes the tab-joined result through DataConverter in one call.
 * getFileContentsAsString reads a whole file into one string and shares no state with main.
 */
package iust.nlp.corpusutils.mixing;

import iust.tools.data.DataConverter;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.StringTokenizer;

public class ChunkRemover {

    
    public static void main(String[] args) {
        if (args.length == 0) {
            showHelp();
            return;
        }
        ArrayList<String> inputLines = null;
        String result = "result.txt";
        ArrayList<Integer> cols = new ArrayList<>();
        for (String arg : args) {
            // Arguments without '=' are skipped; the value starts after the first '=', so it may
            // itself contain '='.
            int equalIndex = arg.indexOf("=");
            if (equalIndex < 0)
                continue;
            String parameter = arg.substring(0, equalIndex);
            String value = arg.substring(equalIndex + 1);
            if (parameter.equalsIgnoreCase("cols") || parameter.equalsIgnoreCase("c")) {
                // Indices may be separated by spaces, semicolons, commas or tabs, and repeated c=
                // arguments add to the same list; tokens that are not integers are silently
                // dropped, so c=1;x;3 yields [1, 3].
                StringTokenizer tokenizer = new StringTokenizer(value, " ;,\t");
                while (tokenizer.hasMoreTokens()) {
                    try {
                        cols.add(Integer.parseInt(tokenizer.nextToken()));
                    } catch (Exception e) {
                    }
                }
            } else if (parameter.equalsIgnoreCase("input") || parameter.equalsIgnoreCase("i")) {
                java.io.File file = new java.io.File(value);
                // When the value is not an existing path it is taken as the input text itself, a
                // single line.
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

        // The output name may be omitted and falls back to result.txt, but an input and at least
        // one valid index are required.
        if (inputLines == null || cols.isEmpty()) {
            System.out.println("Enter input file and columns in parameters i=input.txt c=1;2");
            return;
        }
        // Sorting puts the largest index last, which sizes the flag array below.
        Collections.sort(cols);
        //mark columns  that located in cols
        boolean[] mustBeChanged = new boolean[Math.max(0, cols.get(cols.size() - 1) + 1)];
        // Example: c=2,0 sorts to [0, 2] and gives a length-3 array {true, false, true}; if the
        // largest index is negative the array is empty and every column is copied unchanged.
        for (int i = 0; i < mustBeChanged.length; i++) {
            mustBeChanged[i] = cols.contains(i);
        }
        StringBuilder resultBuilder = new StringBuilder();

        for (String line : inputLines) {
            // Runs of spaces or tabs collapse here, and the output rejoins the columns with single
            // tabs.
            StringTokenizer stringTokenizer = new StringTokenizer(line, " \t");
            int colIndex = 0;
            while (stringTokenizer.hasMoreElements()) {
                String col = stringTokenizer.nextToken();
                // Columns beyond the highest requested index are copied as they are.
                if (colIndex >= mustBeChanged.length) {
                    resultBuilder.append(col).append('\t');
                } else if (mustBeChanged[colIndex]) {
                    // Only a lowercase or uppercase b- or i- prefix is cut: B-PER becomes PER,
                    // while O or E-PER pass through.
                    if (col.startsWith("b-") || col.startsWith("B-") || col.startsWith("i-") || col.startsWith("I-")) {
                        resultBuilder.append(col.substring(2)).append('\t');
                    } else {
                        resultBuilder.append(col).append('\t');
                    }
                } else {
                    resultBuilder.append(col).append('\t');
                }
                colIndex++;
            }
            // Drops the tab added after the last column; an empty input line adds nothing, so the
            // builder ends in the previous newline, is left alone and gives an empty output line.
            if (resultBuilder.length() > 0 && resultBuilder.charAt(resultBuilder.length() - 1) == '\t') {
                resultBuilder.setLength(resultBuilder.length() - 1);
            }
            resultBuilder.append("\n");
        }

        DataConverter.writeFileContentsFromString(result, resultBuilder.toString());
    }

    /**
     * read contents of a file and put it in a string.
     */
    public static String getFileContentsAsString(String name) {

        FileInputStream fis = null;
        try {
            File file = new File(name);
            fis = new FileInputStream(file);
            // The buffer is sized from the file length, and the loop keeps reading because one
            // read may return fewer bytes than asked for.
            byte[] data = new byte[(int) file.length()];
            int offset = 0;
            while (offset < data.length) {
                offset += fis.read(data, offset, data.length - offset);
            }
            // The bytes are decoded with the platform default charset.
            return new String(data);
        } catch (FileNotFoundException fileNotFoundException) {
            // A missing file or a read failure yields null rather than an exception.
            return null;
        } catch (IOException iOException) {
            return null;
        } finally {
            try {
                if (fis != null) {
                    fis.close();
                }
            } catch (IOException iOException) {
                // A return inside finally replaces the value returned by the try block, so a
                // failure while closing also yields null.
                return null;
            }
        }
    }

    /**
     * Prints the accepted argument keys; main calls it only when no arguments are given.
     */
    private static void showHelp() {

        System.out.println("arguments:");
        System.out.println("i\tinput file.");
        System.out.println("o\toutput file.");
        System.out.println("c\ttagged column.");

    }
}
