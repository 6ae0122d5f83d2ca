/*
 * Builds a new column file from two line-aligned token files, taking each output column from a
 * chosen column of either file. main parses key=value arguments into two line lists and an array
 * of Column specs, trims trailing empty lines from both lists and requires equal lengths. For each
 * line index it splits both lines into columns and appends, in spec order, the column each Column
 * names, where Column.file selects the first (0) or second (1) file. Lines that fail are reported
 * and left out, and the whole result is written once through DataConverter.
 */
package iust.nlp.corpusutils.mixing;

import iust.tools.data.DataConverter;

import java.io.File;
import java.util.ArrayList;

public class FileMixer {

   
    public static void main(String[] args) {
        if (args.length == 0) {
            showHelp();
            return;
        }
        ArrayList<String> inputLines = null;
        ArrayList<String> inputLines2 = null;
        String result = "result.txt";
        Column[] cols = null;
        for (String arg : args) {
            int equalIndex = arg.indexOf("=");
            if (equalIndex < 0)
                continue;
            String parameter = arg.substring(0, equalIndex);
            String value = arg.substring(equalIndex + 1);
            // The spec is file:col pairs joined by semicolons, e.g. 1:1;0:2 gives
            // Column{file=1,col=1} then Column{file=0,col=2}; a later c= replaces the whole array,
            // and a pair that is not two integers throws out of main.
            if (parameter.equalsIgnoreCase("cols") || parameter.equalsIgnoreCase("c")) {              
                String[] specs = value.split(";");             
                cols = new Column[specs.length];
                for (int j = 0; j < specs.length; j++) {
                    cols[j] = new Column();
                    String[] parts = specs[j].split(":");

                    cols[j].file = Integer.parseInt(parts[0]);
                    cols[j].col = Integer.parseInt(parts[1]);
                }
            } else if (parameter.equalsIgnoreCase("input1") || parameter.equalsIgnoreCase("i1")) {
                // As with the first input, a value that is not an existing path is used as one
                // line of text.
                java.io.File file = new java.io.File(value);
                if (file.exists()) {
                    inputLines = DataConverter.getFileContentsAsLines(value);
                } else {
                    inputLines = new ArrayList<>();
                    inputLines.add(value);
                }
            } else if (parameter.equalsIgnoreCase("input2") || parameter.equalsIgnoreCase("i2")) {
                java.io.File file = new java.io.File(value);
                if (file.exists()) {
                    inputLines2 = DataConverter.getFileContentsAsLines(value);
                } else {
                    inputLines2 = new ArrayList<>();
                    inputLines2.add(value);
                }
            } else if (parameter.equalsIgnoreCase("output") || parameter.equalsIgnoreCase("o")) {
                result = value;
            }
        }
        if (inputLines == null) {
            System.out.println("Enter first input file in parameters i1=input1.txt");
            return;
        }
        if (inputLines2 == null) {
            System.out.println("Enter first input file in parameters i2=input2.txt");
            return;
        }
        if (cols == null) {
            System.out.println("Enter columns in parameters c=0:0;1:1");
            return;
        }
        //removing empty lines at end
        for (int i = inputLines.size() - 1; i > 0; i--) {
            // The loop stops at index 1, so the first line is kept even when empty, and it stops
            // at the first non-empty line from the end; blank lines elsewhere remain and are
            // paired by position.
            if (inputLines.get(i).length() <= 0) {
                inputLines.remove(i);
            } else {
                break;
            }
        }
        for (int i = inputLines2.size() - 1; i > 0; i--) {
            if (inputLines2.get(i).length() <= 0) {
                inputLines2.remove(i);
            } else {
                break;
            }
        }        
        // Lines are paired by index, so after trimming both lists must have the same length.
        if (inputLines.size() != inputLines2.size()) {
            System.out.println("Input files must has same numberof lines!");
            return;
        }
        for (Column column : cols) {
            // Echoes the parsed specs using Column.toString.
            System.out.println("" + column);
        }
        StringBuilder resultBuilder = new StringBuilder();
        // resultLine counts lines actually written, so it falls behind i once a line has failed.
        int resultLine = 0;
        for (int i = 0; i < inputLines.size(); i++) {
            try {
                // Spaces become tabs so either separator splits columns; only the first line is
                // trimmed, and split keeps empty strings between adjacent separators, so a double
                // space yields an empty column.
                String firstLine = inputLines.get(i).trim().replace(' ', '\t');
                StringBuilder lineBuffer = new StringBuilder();
                if(firstLine.length() > 0){
                    String secondLine = inputLines2.get(i).replace(' ', '\t');


                    String[][] colStrings = new String[2][];
                    colStrings[0] = firstLine.split("\t");
                    colStrings[1] = secondLine.split("\t");                 

                    // Each spec appends one column, so an output line has as many columns as there
                    // are specs, and a spec may name the same column more than once.
                    for (Column column : cols) {
                        int colIndex = column.col;
                        // A negative col counts back from the end of the named file's own columns.
                        // For example, -1 with five columns gives 4.
                        if(colIndex < 0){
                            colIndex = colStrings[column.file].length + colIndex;
                        }
                        // An index outside the named file's columns throws here, before anything
                        // from this line reaches resultBuilder.
                        lineBuffer.append(colStrings[column.file][colIndex]).append('\t');                    
                    }
                    // Removes the tab after the last appended column.
                    if (lineBuffer.charAt(lineBuffer.length() - 1) == '\t') {
                         lineBuffer.setLength(lineBuffer.length() - 1);
                    } 
                    resultBuilder.append(lineBuffer);                      
                }
                // an empty first line gives an empty result line
                
                resultBuilder.append('\n');
                resultLine++;
            } catch (Exception e) {
                // A failing line is skipped entirely, with no newline, so the output then has
                // fewer lines than the inputs; i is the zero-based input index.
                System.out.println("error in line number = " + i + " and " + "line " + resultLine + " in result.");
            }
        }      
        // Two extra newlines end the output after the last line.
        resultBuilder.append('\n');
        resultBuilder.append('\n');
        System.out.println("bye bye");
        DataConverter.writeFileContentsFromString(result, resultBuilder.toString());
    }

    private static void showHelp() {

        System.out.println("arguments:");
        System.out.println("i1\tfirst input file.");
        System.out.println("i2\tsecond input file.");
        System.out.println("o \toutput file.");
        System.out.println("c \tlist of columns to comine for example  c=1:1;0:2;1:2 means output file will has 3 columns, first one is second column of second file, the second one is third column of first file and third one is third column of second file.");

    }
}
