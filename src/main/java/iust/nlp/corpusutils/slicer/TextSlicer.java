/*
 * Cuts a line-based corpus into numbered output files of roughly a given number of lines each.
 * Every cut moves forward to the next line whose first token is empty, so sequences stay whole.
 * main reads the i, o and l parameters, defaulting to input, output and 100000, and passes them to
 * slice.
 */
package iust.nlp.corpusutils.slicer;

import iust.tools.data.DataConverter;
import iust.tools.file.FileTools;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

public class TextSlicer {

    public static void main(String[] args) {
        HashMap<String, String> parameters = DataConverter
                .parseParameters(args);
        Set<String> paramNames = parameters.keySet();
        Iterator<String> it = paramNames.iterator();
        String input = "input";
        String output = "output";
        int length = 100000;
        // Only a lone help argument shows help and exits; any other parameter names are ignored by
        // the loop below.
        if (args.length == 1
                && (args[0].equals("-h") || args[0].equals("--h")
                || args[0].equals("-help") || args[0].equals("help"))) {
            showHelp();
            System.exit(0);
        }
        while (it.hasNext()) {
            String parameter = it.next();
            String value = parameters.get(parameter);
            if (parameter.equalsIgnoreCase("o")) {
                output = value;
            } else if (parameter.equalsIgnoreCase("i")) {
                input = value;
            } else if (parameter.equalsIgnoreCase("l")) {
                // A non-numeric l value makes parseInt throw NumberFormatException.
                length = Integer.parseInt(value);
            }
        }
        slice(input, output, length);
    }

    private static void showHelp() {
        System.out
                .println("Welcome to Dara Nikpour's Parsi Simple Corpus Slicer");
        System.out.println("-----------------------------------------------------------");
        System.out.println("you can use this parameters:");
        System.out.println("i\tto choose the input corpus file.");
        System.out.println("o\tto choose the output corpus file's prefix.");
        System.out
                .println("l\tto choose length of each output corpus files.");
    }

    public static void slice(String srcFile, String destinationFilePrefix,
            int sliceLength) {
        ArrayList<String> lines = FileTools.getFileContentsAsLines(srcFile);
        int sliceStart = 0;
        // A file shorter than the slice length therefore yields a single slice.
        if (lines.size() < sliceLength) {
            sliceLength = lines.size();
        }
        int sliceNumber = 0;
        int sliceEnd = sliceLength;
        if (sliceEnd > lines.size() - 1) {
            sliceEnd = lines.size() - 1;
        }
        while (true) {
            // extend the slice until it ends on a line whose first token is empty
            if (lines.get(sliceEnd).split("\\s")[0].trim().length() > 0) {
                // Reaching the end of the file without a boundary steps back to the last line,
                // which then closes the final slice.
                sliceEnd++;
                if (sliceEnd != lines.size()) {
                    continue;
                }
                sliceEnd--;
            }
            System.out.println("end of slice = " + sliceEnd);
            // Writes lines sliceStart through sliceEnd inclusive to the prefix plus the slice
            // number, e.g. output0, output1.
            FileTools.writeFileContentsFromLines(destinationFilePrefix
                    + (sliceNumber++), lines, "UTF-8", sliceStart,
                    sliceEnd - sliceStart + 1);
            if (sliceEnd == lines.size() - 1) {
                break;
            }
            // The next slice starts on the boundary line itself, so that line ends one slice and
            // begins the next; with length 4 and the only blank line at index 5 of 10 lines, the
            // slices cover 0 to 5 and 5 to 9.
            sliceStart = sliceEnd;
            sliceEnd += sliceLength;
            if (sliceEnd > lines.size() - 1) {
                sliceEnd = lines.size() - 1;
            }
        }
    }
}
