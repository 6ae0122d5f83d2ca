/*
 * Counts how often each tag appears in one whitespace-separated column of a corpus file and prints
 * the counts with percentages as a table. Arguments parsed by DataConverter set the tag column
 * (tc) and the input file (i). Each line is split, its tag is looked up in tagPositions to find
 * its slot in counts, and lines lacking the column are counted as ignored. Tags beginning with B-
 * or I- are then merged under the rest of their name and printed in a second table.
 */
package iust.nlp.corpusutils.stats;

import iust.tools.data.DataConverter;
import iust.tools.file.FileTools;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

public class CorpusStats {
	public static void main(String[] args) {
		HashMap<String, String> parameters = DataConverter
				.parseParameters(args);
		Set<String> paramNames = parameters.keySet();
		Iterator<String> it = paramNames.iterator();
		// Default is column 2; a negative value counts from the end of the line, so -1 picks the
		// last token.
		int tagCol = 2;
		String input = "input.txt";

		if (args.length == 1
				&& (args[0].equals("-h") || args[0].equals("--h")
						|| args[0].equals("-help") || args[0].equals("help"))) {
			showHelp();
			System.exit(0);
		}

		while (it.hasNext()) {
			String parameter = it.next();
			String value = parameters.get(parameter);

			if (parameter.equalsIgnoreCase("tc")) {
				tagCol = Integer.parseInt(value);
			} else if (parameter.equalsIgnoreCase("nc")) {
				// accepted but not used
			} else if (parameter.equalsIgnoreCase("i")) {
				input = value; 
			}
		}

		ArrayList<String> lines = FileTools.getFileContentsAsLines(input);
		int ignoredLines = 0;
		HashMap<String, Integer> tagPositions = new HashMap<String, Integer>(3);
		int tagIndex = 0;
		// One slot per distinct tag, in order of first appearance, so the array holds at most 200
		// distinct tags.
		int[] counts = new int[200];
		for (int i = 0; i < lines.size(); i++) {
			String tag;
			String[] tokens = lines.get(i).split("\\s+");
			if (tagCol >= 0) {
				// A non-negative column needs tagCol + 1 tokens and a word in that column, which
				// column 0 of a blank line lacks; one-token lines are skipped without a message.
				if (tokens.length <= tagCol || tokens[tagCol].length() == 0) {
					if (tokens.length != 1)
						System.out.println("ignored: " + lines.get(i));
					ignoredLines++;
					continue;
				}
			} else {
				// A negative column needs more than -tagCol tokens; with tagCol -1 a line of one
				// token gives 1 + -1 = 0 and is ignored.
				if (tokens.length + tagCol <= 0) {
					if (tokens.length != 1)
						System.out.println("ignored: " + lines.get(i));
					ignoredLines++;
					continue;
				}
			}
			// a negative tag column counts from the end of the line
			tag = tokens[tagCol >= 0 ? tagCol : tokens.length + tagCol];
			if (tagPositions.containsKey(tag)) {
				int pos = tagPositions.get(tag).intValue();
				counts[pos]++;
			} else {
				tagPositions.put(tag, tagIndex);
				counts[tagIndex] = 1;
				tagIndex++;
			}
		}

		Set<String> tags = tagPositions.keySet();
		String[] tagsArray = new String[tags.size()];
		tagsArray = tags.toArray(tagsArray);

		System.out.println("number of lines = " + lines.size());
		System.out.println("number of ignored lines = " + ignoredLines);
		// Percentages are taken over lines that yielded a tag, so ignored lines do not dilute
		// them; 40 occurrences among 200 effective lines give 20.0.
		int effectiveLines = lines.size() - ignoredLines;
		System.out.println("number of effective lines = " + effectiveLines);
		System.out.println("num of tags = " + tagsArray.length);
		System.out.println("TAGS:");
		String tableHeader = "Tag\tOccurences\tPercent";
		String tableBody = "";
		HashMap<String, double[]> combinedTags = new HashMap<String, double[]>(2);
		for (int i = 0; i < tagsArray.length; i++) {
			String tag = tagsArray[i];
			int occurences = counts[tagPositions.get(tag).intValue()];
			double percent = occurences * 100.0 / effectiveLines;
			// B-PER and I-PER both add to PER, and the combined percent is the sum of their two
			// percents, still over effective lines.
			if (tag.startsWith("B-") || tag.startsWith("I-")) {
				String motherTag = tag.substring(2);
				if (combinedTags.containsKey(motherTag)) {
					double[] _counts = combinedTags.get(motherTag);
					_counts[0] += occurences;
					_counts[1] += percent;
				} else {
					double[] _counts = new double[2];
					_counts[0] = occurences;
					_counts[1] = percent;
					combinedTags.put(motherTag, _counts);
				}
			}
			tableBody += tag + "\t" + occurences + "\t" + percent + "\n";
		}
		// Drops the newline added after the last row before the table is built.
		if (tableBody.length() > 0)
			tableBody = tableBody.substring(0, tableBody.length() - 1);
		System.out.println(DataConverter.getTable(tableHeader + "\n"
				+ tableBody, true));

		if (combinedTags.size() > 0) {
			System.out.println();
			System.out.println();
			System.out.println();

			System.out.println("COMBINED TAGS:");
			tableBody = "";
			Set<String> set = combinedTags.keySet();
			it = set.iterator();
			while (it.hasNext()) {
				String tag = it.next();
				double[] _counts = combinedTags.get(tag);
				// The occurrence total was summed in a double, so it is cast back to an int for
				// display.
				int occurences = (int) _counts[0];
				double percent = _counts[1];
				tableBody += tag + "\t" + occurences + "\t" + percent + "\n";
			}
			if (tableBody.length() > 0)
				tableBody = tableBody.substring(0, tableBody.length() - 1);
			System.out.println(DataConverter.getTable(tableHeader + "\n"
					+ tableBody, true));
		}
	}

	/**
	 * Lists the accepted parameter names; nc is listed, though main ignores its value.
	 */
	private static void showHelp() {
		System.out
				.println("Welcome to Jane Doe's Parsi Simple Corpus Statistics");
		System.out
				.println("-----------------------------------------------------------");
		System.out.println("you can use this parameters:");
		System.out.println("tc\tto choose the pos tag column in corpus file");
		System.out.println("nc\tnumber of columns in corpus file");
		System.out.println("i\tto choose the input corpus file");
	}
}
