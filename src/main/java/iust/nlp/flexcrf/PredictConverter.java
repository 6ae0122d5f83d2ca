/*
 * Turns lines of feature-prediction output into tab-separated rows of word, predicate tag and last
 * field, and writes them to a file. main reads the input (i) and output (o) arguments, scans each
 * line for the w:0: and p:0: features, and copies blank lines through as blank lines. An output
 * name defaults to result.txt.
 */
package iust.nlp.flexcrf;

import iust.tools.data.DataConverter;
import iust.tools.file.FileTools;

import java.io.File;
import java.util.ArrayList;

public class PredictConverter {

	public static void main(String[] args) {
		if (args.length == 0) {
			showHelp();

			return;
		}
		ArrayList<String> inputLines = null;
		String result = "result.txt";
		// Each argument must contain '=', or it is skipped; the text before it is the name. An
		// input value that names no existing file is used as a single input line.
		for (String string : args) {
			int equalIndex = string.indexOf("=");
			if (equalIndex < 0)
				continue;
			String parameter = string.substring(0, equalIndex);
			String value = string.substring(equalIndex + 1);
			if (parameter.equalsIgnoreCase("input") || parameter.equalsIgnoreCase("i")) {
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

		int ind, spaceInd;
		StringBuilder _result = new StringBuilder();
		for (int i = 0; i < inputLines.size(); i++) {
			String line = inputLines.get(i);
			if (line.length() == 0) {
				_result.append('\n');
				continue;
			}
			// A feature value runs from after its four-character prefix to the next space, so a
			// line holding w:0:cat followed by a space gives the word cat.
			ind = line.indexOf("w:0:");
			spaceInd = -1;
			String word = "?";
			if (ind > -1) {
				spaceInd = line.indexOf(' ', ind);
				word = line.substring(ind + 4, spaceInd);
			}
			ind = line.indexOf("p:0:");
			String predicateTag = "?";
			if (ind > -1) {
				spaceInd = line.indexOf(' ', ind);
				predicateTag = line.substring(ind + 4, spaceInd);
			}
			// The field after the last space becomes the third column; a line without p:0: yields
			// only a question mark, even when a word was found.
			spaceInd = line.lastIndexOf(" ");
			if (ind == -1)
				_result.append("?\n");
			else
				_result.append(word).append('\t').append(predicateTag).append('\t').append(line.substring(spaceInd + 1)).append('\n');
		}
		FileTools.writeFileContentsFromString(result, _result.toString());
	}

	private static void showHelp() {
		System.out.println("arguments:");
		System.out.println("i\tinput file.");
		System.out.println("o\toutput file.");
	}
}
