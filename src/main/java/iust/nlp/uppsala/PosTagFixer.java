/*
 * Cleans a tagger's one-token-per-line file into tab-separated word and tag columns. Lines with a
 * single column get the tag UNK and are reported on the console with their line number. Blank
 * lines, lines starting with U+200C, and some single-token lines become empty lines, so the output
 * keeps one line per input line.
 */
package iust.nlp.uppsala;

import iust.tools.data.DataConverter;
import iust.tools.file.FileTools;

import java.util.ArrayList;
import java.util.Iterator;

public class PosTagFixer {

  public static void main(String[] args) {
    if (args.length == 0) {
      showHelp();
      System.exit(0);
    }
    String inputFile = "input.txt";
    String outputFile = "output.txt";

    // Later arguments override earlier ones, and unknown arguments are ignored; -h or --help
    // anywhere prints help and exits.
    for (int i = 0; i < args.length; i++) {
      String arg = args[i];
      if (arg.startsWith("i=")) {
        inputFile = arg.substring(2);
      } else if (arg.startsWith("o=")) {
        outputFile = arg.substring(2);
      } else if (arg.startsWith("-h") || arg.startsWith("--help")) {
        showHelp();
        System.exit(0);
      }
    }
    ArrayList<String> lines = FileTools.getFileContentsAsLines(inputFile);
    StringBuilder output = new StringBuilder();
    int lineNumber = 0;
    // every line, kept or skipped, ends with a newline appended by the loop update
    for (Iterator<String> it = lines.iterator(); it.hasNext(); output.append("\n")) {
      String origLine = it.next();
      lineNumber++;
      // The test uses the untrimmed line, so a leading space hides the U+200C.
      if (origLine.length() > 0 && origLine.charAt(0) == '\u200C')
        continue;
      String line = origLine.trim();
      if (line.length() == 0) {
        continue;
      }
      // The split is on a single whitespace character, so two adjacent spaces yield an empty
      // column.
      String[] cols = line.split("\\s");
      if (cols.length == 1) {
        String newCols[] = new String[2];
        // A single token whose original line had a tab or space is left blank, as are the bare
        // tags DELM, MS and N_SING.
        if(origLine.contains("\t") || origLine.contains(" ") || line.equalsIgnoreCase("DELM") || line.equalsIgnoreCase("MS") || line.equalsIgnoreCase("N_SING"))
          continue;
        newCols[0] = cols[0];
        newCols[1] = "UNK";
        System.out.println(new StringBuilder().append(lineNumber).append(":").append(cols[0]).append(" >> ")
            .append(newCols[0]).append("\t").append(newCols[1]).toString());
        cols = newCols;
      }
      // Columns are rejoined with tabs, so space-separated input comes out tab-separated.
      output.append(DataConverter.arrayToString(cols, "\t"));
    }

    FileTools.writeFileContentsFromString(outputFile, output.toString());
  }

  private static void showHelp() {
    System.out.println("Welcome to simple correcter(!) for Doe's TNT POS Tagger.");
    System.out.println("Here is the parameters:");
    System.out.println("i\tinput file");
    System.out.println("o\toutput file");
    System.out.println("example: i=input.txt o=output.txt");
  }
}
