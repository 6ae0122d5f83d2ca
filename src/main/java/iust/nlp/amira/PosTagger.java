/*
 * Turns tokens of the form word@@@tag into tab-separated word and tag lines, with a blank line
 * after each input line. Every '#' is removed from the word part. The i= value is read as a file
 * path when such a file exists, and is otherwise used as a single line of input text.
 */
package iust.nlp.amira;

import iust.tools.data.DataConverter;

import java.io.File;
import java.util.ArrayList;
import java.util.StringTokenizer;

public class PosTagger {

	public static void main(String[] args) {
		if (args.length == 0) {
			showHelp();
			return;
		}

		ArrayList<String> inputLines = null;
		String result = "result.txt";

		for (String arg : args) {
			int equalIndex = arg.indexOf("=");
			if (equalIndex < 0)
				continue;
			String parameter = arg.substring(0, equalIndex);
			String value = arg.substring(equalIndex + 1);
			if (parameter.equalsIgnoreCase("input") || parameter.equalsIgnoreCase("i")) {
				File file = new File(value);
				if (file.exists()) {
					inputLines = DataConverter.getFileContentsAsLines(value);
				} else {
					// A value that names no existing file is taken as the input text itself.
					inputLines = new ArrayList<String>();
					inputLines.add(value);
				}
			} else if (parameter.equalsIgnoreCase("output") || parameter.equalsIgnoreCase("o")) {
				result = value;
			}
		}

		StringBuilder output = new StringBuilder();
		for (String line : inputLines) {
			StringTokenizer stringTokenizer = new StringTokenizer(line, " ");
			while (stringTokenizer.hasMoreElements()) {
				String col = stringTokenizer.nextToken();
				String[] splits = col.split("@@@");
				// Copies the word with every '#' left out, so "ab#c@@@NN" becomes "abc" followed
				// by a tab and "NN".
				for (int j = 0; j < splits[0].length(); j++) {
					char ch = splits[0].charAt(j);
					if (ch != '#')
						output.append(ch);
				}
				output.append('\t');
				output.append(splits[1]);
				output.append('\n');
			}
			// The extra newline leaves a blank line between the token blocks of successive input
			// lines.
			output.append('\n');
		}

		DataConverter.writeFileContentsFromString(result, output.toString());
	}

	private static void showHelp() {
		System.out.println("arguments:");
		System.out.println("i\tinput file.");
		System.out.println("o\toutput file.");
	}
}
