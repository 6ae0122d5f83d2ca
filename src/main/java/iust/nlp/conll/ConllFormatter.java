/*
 * Turns a plain text file of space-separated words into one token per line, CoNLL style, with a
 * blank line after each sentence-ending period. main reads the i= and o= arguments, loads the
 * input through FileTools and normalizes the Arabic yeh and kaf to their Persian forms. It then
 * builds the whole output in memory and writes it once at the end.
 */
package iust.nlp.conll;

import iust.tools.file.FileTools;

import java.util.ArrayList;

public class ConllFormatter {

	public static void main(String[] args) {
		if (args.length == 0) {
			showHelp();
			System.exit(0);
		}
		// These defaults apply when i= or o= is not given; unrecognized arguments are ignored, and
		// a later duplicate overrides an earlier one.
		String inputFile = "input.txt";
		String outputFile = "output.txt";
		for(int i = 0; i < args.length; i++){
			String arg = args[i];
			if (arg.startsWith("i=")) {
				inputFile = arg.substring(2);
			} else if (arg.startsWith("o=")) {
				outputFile = arg.substring(2);
			} else if (arg.startsWith("-h")
					|| arg.startsWith("--help")) {
				showHelp();
				System.exit(0);
			}
		}
		//Get Content of input file as lines
		ArrayList<String> lines = FileTools.getFileContentsAsLines(inputFile);
		StringBuilder output = new StringBuilder();
		for(int lineNumber = 0; lineNumber < lines.size(); lineNumber++){
			String line = lines.get(lineNumber);
			if(line.trim().length() == 0)
				continue;
			String[] terms = line.trim().split(" "); //get terms as in input file are separated
			for(int termIndex = 0; termIndex < terms.length; termIndex++){
				String term = terms[termIndex].trim();
				if(term.length() == 0)
					continue;
				term = term.replace('ي', 'ی'); //Standardize char
				term = term.replace('ك', 'ک');
				// A lone "." closes a sentence. A word like "کتاب." is split into "کتاب", then
				// ".", then a blank line. A term with another inner period, such as "e.g.", is
				// kept whole and gets no sentence break.
				if(term.endsWith(".")){
					if(term.length() == 1)
						output.append('.').append('\n').append('\n');
					else if(term.substring(0, term.length() - 1).contains("."))
						output.append(term).append('\n');
					else{
						output.append(term.substring(0, term.length() - 1)).append('\n');
						output.append('.').append('\n').append('\n');
					}
				}
				else
					output.append(term).append('\n');
			}
		}
		FileTools.writeFileContentsFromString(outputFile, output.toString());
	}
	private static void showHelp(){
		System.out.println("Welcome to simple CoNLL formatter. This tool simply converts a simple no-tagged input text to CoNLL format.");
		System.out.println("Here is the parameters:");
		System.out.println("i\tinput file");
		System.out.println("o\toutput file");
		System.out.println("example: i=input.txt o=output.txt");
	}
}
