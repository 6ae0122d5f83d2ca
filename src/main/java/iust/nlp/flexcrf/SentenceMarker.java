/*
 * Copies a column-formatted file to the output, dropping blank lines and adding a blank line after
 * each line whose selected column is a single period, so sentences end up separated. Arguments
 * give the zero-based column (c, default 0), the input (i) and the output (o, default result.txt).
 * An input value that names no existing file is used as a single input line.
 */
package iust.nlp.flexcrf;

import iust.tools.data.DataConverter;

import java.io.File;
import java.util.ArrayList;
import java.util.StringTokenizer;

public class SentenceMarker {

	public static void main(String[] args) {
		if (args.length == 0) {
			showHelp();

			return;
		}
		ArrayList<String> inputLines = null;
		String result = "result.txt";
		int selectedCol = 0;
		for (String string : args) {
			int equalIndex = string.indexOf("=");
			if (equalIndex < 0)
				continue;
			String parameter = string.substring(0, equalIndex);
			String value = string.substring(equalIndex + 1);
			if (parameter.equalsIgnoreCase("col") || parameter.equalsIgnoreCase("c")) {
				selectedCol = Integer.parseInt(value);
			} else if (parameter.equalsIgnoreCase("input") || parameter.equalsIgnoreCase("i")) {
				File file = new File(value);
				if (file.exists())
					inputLines = DataConverter.getFileContentsAsLines(value);
				else {
					inputLines = new ArrayList<String>();
					inputLines.add(value);
				}
			} else if (parameter.equalsIgnoreCase("output") || parameter.equalsIgnoreCase("o")) {
				result = value;
			}
		}

		StringBuilder _result = new StringBuilder();
		boolean wasPeriod = false;
		for (String string : inputLines) {
			// Existing blank lines are dropped so only the added ones separate sentences.
			if (0 == string.length())
				continue;
			// Columns are split on spaces and tabs; wasPeriod is reset only when the selected
			// column exists, so a line too short to have it keeps the previous line's flag.
			StringTokenizer stringTokenizer = new StringTokenizer(string, " \t");
			int colNum = 0;
			while (stringTokenizer.hasMoreElements()) {
				String col = stringTokenizer.nextToken();
				if (selectedCol == colNum) {
					wasPeriod = false;
					if (col.equals(".")) {
						wasPeriod = true;
					} else if (col.equals("."))
						wasPeriod = true;
				}
				++colNum;
			}
			_result.append(string).append('\n');
			// a blank line after a period marks the end of a sentence
			if (wasPeriod)
				_result.append('\n');
		}
		DataConverter.writeFileContentsFromString(result, _result.toString());
	}

	private static void showHelp() {
		System.out.println("arguments:");
		System.out.println("i\tinput file.");
		System.out.println("o\toutput file.");
		System.out.println("c\tdata column.");
	}
}
