/*
 * Rebuilds plain text from tagged files, in a mode chosen by the a= argument. ptt_convert copies
 * each line with every span from '@' up to the next space removed. bpc_convert joins the first tab
 * column of each non-empty line with spaces and breaks the line after ".". With no recognised
 * action, column c of each line is joined the same way. The i= value is a file path when that file
 * exists and is otherwise the input text, and the result goes to result.txt unless o= is given.
 */
package iust.nlp.amira;

import iust.tools.data.DataConverter;

import java.io.File;
import java.util.ArrayList;
import java.util.StringTokenizer;

public class TextExtractor {

	public static void main(String[] args) {
		if (args.length == 0) {
			showHelp();
			return;
		}

		ArrayList<String> inputLines = null;
		String result = "result.txt";
		// Zero-based index of the space- or tab-separated column kept in the default mode.
		int selectedCol = 0;
		int pttConvert = 0;

		for (String arg : args) {
			int equalIndex = arg.indexOf("=");
			if (equalIndex < 0)
				continue;
			String parameter = arg.substring(0, equalIndex);
			String value = arg.substring(equalIndex + 1);
			if (parameter.equalsIgnoreCase("col") || parameter.equalsIgnoreCase("c"))
				selectedCol = Integer.parseInt(value);
			if (parameter.equalsIgnoreCase("action") || parameter.equalsIgnoreCase("a")) {
				// Any other action value leaves the default column mode in effect.
				if (value.equalsIgnoreCase("ptt_convert"))
					pttConvert = 1;
				else if (value.equalsIgnoreCase("bpc_convert"))
					pttConvert = 2;
			} else if (parameter.equalsIgnoreCase("input") || parameter.equalsIgnoreCase("i")) {
				File file = new File(value);
				if (file.exists()) {
					inputLines = DataConverter.getFileContentsAsLines(value);
				} else {
					inputLines = new ArrayList<String>();
					inputLines.add(value);
				}
			} else if (parameter.equalsIgnoreCase("output") || parameter.equalsIgnoreCase("o")) {
				result = value;
			}
		}

		StringBuilder output = new StringBuilder();
		if (pttConvert == 1)
			for (String line : inputLines) {
				boolean deletionMode = false;
				// drop everything from '@' up to the next space
				for (int j = 0; j < line.length(); j++) {
					char ch = line.charAt(j);
					if (ch == '@')
						deletionMode = true;
					else {
						if (ch == ' ' && deletionMode)
							deletionMode = false;
						if (!deletionMode)
							output.append(ch);
					}
				}
				output.append('\n');
			}
		else if (pttConvert == 2) {
			for (String line : inputLines) {
				if (line.length() == 0)
					continue;
				// This reads the output of BpcTagger, where the first column is the word, so
				// "ketab NN NP" and ". PUNC PUNC" rebuild "ketab . " followed by a newline.
				String[] cols = line.split("\t");
				output.append(cols[0]).append(' ');
				if (cols[0].equals("."))
					output.append('\n');
			}
		} else {
			// The flag is not reset per line. A line with too few columns keeps the previous
			// value, so a blank line after "." adds another newline.
			boolean lastWasPeriod = false;
			for (String line : inputLines) {
				StringTokenizer stringTokenizer = new StringTokenizer(line, " \t");
				int colNum = 0;
				while (stringTokenizer.hasMoreElements()) {
					String col = stringTokenizer.nextToken();
					if (selectedCol == colNum) {
						output.append(col);
						lastWasPeriod = col.equals(".");
					}
					colNum++;
				}
				// The newline comes before the separating space, so each new line of output after
				// a "." starts with a space: "Ali" then "." gives "Ali ." plus a newline and a
				// space.
				if (lastWasPeriod)
					output.append('\n');
				output.append(' ');
			}
		}

		DataConverter.writeFileContentsFromString(result, output.toString());
	}

	private static void showHelp() {
		System.out.println("arguments:");
		System.out.println("i\tinput file.");
		System.out.println("o\toutput file.");
		System.out.println("c\tselected col");
		System.out.println("a\taction, it can be one of this options:");
		System.out.println("\t\tnull(nothing)  to convert a standard tagged text like ANERcorp to text.");
		System.out.println(
				"\t\tptt_convert:   to convert an Amira POS tagged file to a simple tokenized text file. Amira also generates tokenized file but it changes the tokenizes in next levels like POS and BPC.");
		System.out.println("\t\tbpc_convert    to convert an Amira BPC tagged file to a simple tokenized text file.");
	}
}
