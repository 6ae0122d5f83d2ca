/*
 * Command-line tool for tagged column files with three modes. Evaluate compares two tag columns of
 * one input and prints counts, precision, recall and F-measure, treating O as the empty tag.
 * Revise walks two inputs line by line. It copies the second input's line where the two tags
 * agree, and otherwise prefixes it with a guessed class and an arrow marker. Correct reads such a
 * marked file and writes a B- or I- tag into each marked line. It then drops the marker column.
 */
package iust.nlp.yamcha;

import iust.tools.data.DataConverter;

import java.io.File;

public class StandardNlpEvaluator {

	public static void main(String[] args) {

		if (args.length == 0) {
			showHelp();
			return;
		}
		String input = "input.txt";
		String input2 = "input2.txt";
		String result = "result.txt";
		Action action = Action.evaluate;
		int col1 = 1, col2 = 2;

		for (String argument : args) {
			// Arguments without "=" are skipped; a non-numeric column value makes parseInt throw.
			int equalIndex = argument.indexOf("=");
			if (equalIndex < 0)
				continue;
			String parameter = argument.substring(0, equalIndex);
			String value = argument.substring(equalIndex + 1);
			if (parameter.equalsIgnoreCase("col1")
					|| parameter.equalsIgnoreCase("c1"))
				col1 = Integer.parseInt(value);
			else if (parameter.equalsIgnoreCase("col2")
					|| parameter.equalsIgnoreCase("c2"))
				col2 = Integer.parseInt(value);
			else if (parameter.equalsIgnoreCase("input")
					|| parameter.equalsIgnoreCase("i")
					|| parameter.equalsIgnoreCase("i1")) {
				// A value naming an existing file is replaced by that file's contents; any other
				// value is used as the text itself, so input holds text, not a path.
				File file = new File(value);
				if (file.exists())
					input = DataConverter.getFileContentsAsString(value);
				else
					input = value;
			} else if (parameter.equalsIgnoreCase("input2")
					|| parameter.equalsIgnoreCase("i2")) {
				File file = new File(value);
				if (file.exists())
					input2 = DataConverter.getFileContentsAsString(value);
				else
					input2 = value;
			} else if (parameter.equalsIgnoreCase("output")
					|| parameter.equalsIgnoreCase("o"))
				result = value;
			else if (parameter.equalsIgnoreCase("action")
					|| parameter.equalsIgnoreCase("a")) {
				// Any action value not recognized as revise or correct selects evaluate.
				if (value.equalsIgnoreCase("revise") || value.equalsIgnoreCase("r"))
					action = Action.revise;
				else if (value.equalsIgnoreCase("correct") || value.equalsIgnoreCase("c"))
					action = Action.correct;
				else
					action = Action.evaluate;
			}
		}
		if (action == Action.evaluate) {
			String[] lines = input.split("\n");
			int tp = 0, fp = 0, tn = 0, fn = 0;
			System.out.println("process " + lines.length + " lines");
			for (String line : lines) {
				String[] cols = line.split("\t");
				// a blank sentence-separator line holds no tags
				if (cols.length <= Math.max(col1, col2))
					continue;
				String ans1 = cols[col1];
				String ans2 = cols[col2];
				// Column col1 is the reference: a disagreement where col1 is O counts as a false
				// positive, any other disagreement as a false negative. Example: col1 "B-PER",
				// col2 "O" gives fn.
				if (ans1.equals(ans2)) {
					if (ans1.equals("O"))
						tn++;
					else
						tp++;
				} else if (ans1.equals("O"))
					fp++;
				else
					fn++;
			}
			// With tp and fp both zero this double division gives NaN instead of throwing.
			double precession = tp / (double) (tp + fp);
			double recall = tp / (double) (tp + fn);
			// Example: tp 8, fp 2, fn 4 gives precision 0.8, recall 0.667 and F-measure about
			// 0.727.
			double fmeasure = 2 * precession * recall / (precession + recall);
			System.out.println("true positive = " + tp);
			System.out.println("true negative = " + tn);
			System.out.println("false positive = " + fp);
			System.out.println("false negative = " + fn);
			System.out.println("----------------------");
			System.out.println("precession = " + precession);
			System.out.println("recall = " + recall);
			System.out.println("f-measure = " + fmeasure);
		}
		if (action == Action.revise) {
			String[] lines = input.split("\n");
			String[] lines2 = input2.split("\n");
			StringBuilder output = new StringBuilder(input2.length() * 5 / 3);
			System.out.println("process " + lines.length + " lines");
			// Only as many lines as the shorter input are compared; the rest of the longer one is
			// dropped.
			int minLines = lines.length > lines2.length ? lines2.length
					: lines.length;
			for (int i = 0; i < minLines; i++) {
				String line = lines[i];
				String[] cols = line.split("\t");
				// a blank sentence-separator line holds no tags, so its line is kept as it is
				String ans1 = cols.length > col1 ? cols[col1] : "";
				String ans2 = cols.length > col2 ? cols[col2] : "";
				if (ans1.equals(ans2))
					output.append(lines2[i]).append('\n');
				else {
					String candidate = "O";
					// PER wins over LOC, which wins over ORG. Example: "B-LOC" against "O" writes
					// "loc<--------", a tab, then the second input's line.
					if (ans1.contains("PER") || ans2.contains("PER"))
						candidate = "per";
					else if (ans1.contains("LOC") || ans2.contains("LOC"))
						candidate = "loc";
					else if (ans1.contains("ORG") || ans2.contains("ORG"))
						candidate = "org";
					output.append(candidate).append("<--------").append('\t')
					.append(lines2[i]).append('\n');
				}
			}
			DataConverter.writeFileContentsFromString(result,
					output.toString());
		} else if (action == Action.correct) {
			String[] lines = input.split("\n");
			StringBuilder output = new StringBuilder(input2.length());
			System.out.println("process " + lines.length + " lines");
			int lastCorrectnessIndex = -2;
			for (int i = 0; i < lines.length; i++) {
				String line = lines[i];
				String[] cols = line.split("\t");
				String firstCol = cols[0];
				String candidate = "O";
				// Only lines holding "--" (the revise marker) are rewritten. The class comes from
				// the marker column: "per" matches p, "loc" matches l, "org" matches o, and a
				// marker starting with capital O keeps the O tag.
				if (line.contains("--")) {
					if (firstCol.contains("per") || firstCol.contains("p"))
						candidate = "-PER";
					else if (firstCol.contains("loc") || firstCol.contains("l"))
						candidate = "-LOC";
					else if (firstCol.contains("org") || firstCol.contains("o"))
						candidate = "-ORG";
					// The new tag overwrites column col1 of the marked line, whose marker column
					// shifts the second input's columns right by one.
					if (candidate.equals("O"))
						cols[col1] = "O";
					else {
						cols[col1] = (i - 1 != lastCorrectnessIndex ? "B" : "I") + candidate;
					}
					lastCorrectnessIndex = i;
					StringBuilder newLine = new StringBuilder(line.length());
					// Starting at 1 drops the marker column; the trailing tab is cut below.
					for (int j = 1; j < cols.length; j++)
						newLine.append(cols[j]).append('\t');
					newLine.setLength(newLine.length() - 1);
					output.append(newLine).append('\n');
				}
				else
					output.append(line).append('\n');
			}
			// Removes the newline after the final line.
			output.setLength(output.length() - 1);
			DataConverter.writeFileContentsFromString(result,
					output.toString());
		}
	}

	private static void showHelp() {
		System.out.println("arguments:");
		System.out.println("i1\tfirst input file.");
		System.out.println("i2\tsecond input file.");
		System.out.println("c1\ttagged column in first file.");
		System.out.println("c2\ttagged column in second file.");
		System.out.println("o \toutput file.");
		System.out
		.println("a \tselected action. it will be oe of these options:");
		System.out.println("\t\tr\trevise.");
		System.out.println("\t\tc\tcorrect.");
		System.out.println("\t\te\tevaluate.");
	}
}
