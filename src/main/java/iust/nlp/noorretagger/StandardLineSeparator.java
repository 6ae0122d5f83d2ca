/*
 * Converts between two ways of marking sentence ends in a file with one token per line. By default
 * a line '#@@@PUNC' or '[S #/PUNC]' becomes empty lines, and a lone '#' becomes 'غغغ' between
 * empty lines. With -d, lines starting with 'غغغ' or 'ggg' turn back into '#' lines. Every other
 * line is trimmed and copied, and the result goes to result.txt unless o= names another file.
 */
package iust.nlp.noorretagger;

import iust.tools.data.DataConverter;
import iust.tools.file.FileTools;

import java.io.File;
import java.util.ArrayList;

public class StandardLineSeparator {

    public static void main(String[] args) {
        if (args.length == 0) {
            showHelp();
            return;
        }
        ArrayList<String> inputLines = null;
        String result = "result.txt";
        boolean deconvert = false;
        // An argument without '=' matters only when it starts with -d. i= is taken only if the
        // file exists; otherwise inputLines stays null and main stops with a message.
        for (String string : args) {
            int equalIndex = string.indexOf("=");
            if (equalIndex == -1) {
                if (string.startsWith("-d"))
                    deconvert = true;
            } else {
                String parameter = string.substring(0, equalIndex);
                String value = string.substring(equalIndex + 1);
                if (parameter.equalsIgnoreCase("input") || parameter.equalsIgnoreCase("i")) {
                    File file = new File(value);
                    if (file.exists())
                        inputLines = DataConverter.getFileContentsAsLines(value);
                } else if (parameter.equalsIgnoreCase("output") || parameter.equalsIgnoreCase("o")) {
                    result = value;
                }
            }
        }
        if (inputLines == null) {
            System.out.println("Enter an existing input file in parameters i=input.txt");
            return;
        }
        StringBuilder _result = new StringBuilder();
        String line = "";
        if (!deconvert) {
            for (int lineNumber = 0; lineNumber < inputLines.size(); lineNumber++) {
                line = inputLines.get(lineNumber);
                if (line.trim().equalsIgnoreCase("#@@@PUNC") || line.trim().equalsIgnoreCase("[S #/PUNC]")) {
                    line = "";
                    _result.append('\n').append(line.trim()).append('\n').append('\n');
                } else if (line.trim().equalsIgnoreCase("#")) {
                    line = "غغغ";
                    _result.append('\n').append(line.trim()).append('\n').append('\n');
                } else _result.append(line.trim()).append('\n');
            }
        } else {
            for (int lineNumber = 0; lineNumber < inputLines.size(); lineNumber++) {
                line = inputLines.get(lineNumber);
                if (!line.startsWith("غغغ") && !line.startsWith("ggg")) {
                    _result.append(line.trim()).append('\n');
                } else {
                    // The marker line is split on whitespace, its first field set to '#' and the
                    // rest blanked. The delimiter is the fourth character, the one after a
                    // three-letter marker, or a tab for lines of three characters or fewer. The
                    // line is rebuilt from these parts and that delimiter, then trimmed.
                    String[] parts = line.split("\\s+");
                    if (parts.length == 1)
                        line = "#";
                    parts[0] = "#";
                    for (int i = 1; i < parts.length; i++)
                        parts[i] = "";
                    char delim = line.length() > 3 ? line.charAt(3) : '\t';
                    line = DataConverter.arrayToString(parts, delim + "").toString();
                    _result.append('\n').append(line.trim()).append('\n').append('\n');
                }
            }
        }
        FileTools.writeFileContentsFromString(result, _result.toString());
    }

    private static void showHelp() {
        System.out.println("arguments:");
        System.out.println("i\tinput file.");
        System.out.println("o\toutput file.");
        System.out.println("-d\tto de-convert");
    }
}
