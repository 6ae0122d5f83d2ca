package iust.nlp.flexcrf;

import iust.tools.data.DataConverter;

import java.util.ArrayList;

/**
 * Makes NER feature lines for FlexCRF from a column file: the word in column 0, the POS tag in
 * column 1 and the NER tag in the last column, with sentences separated by blank lines.
 */
public class NerFeatureGenerator {

	public static void main(String[] args) {
		if (args.length == 0) {
			showHelp();

			return;
		}
		String input = "input.txt";
		String result = "result.txt";
		for (String string : args) {
			int equalIndex = string.indexOf("=");
			if (equalIndex < 0)
				continue;
			String parameter = string.substring(0, equalIndex);
			String value = string.substring(equalIndex + 1);
			if (parameter.equalsIgnoreCase("input") || parameter.equalsIgnoreCase("i")) {
				input = value;
			} else if (parameter.equalsIgnoreCase("output") || parameter.equalsIgnoreCase("o")) {
				result = value;
			}
		}

		ArrayList<Sequence> sequences = new ArrayList<Sequence>();
		Sequence sequence = new Sequence();
		for (String line : DataConverter.getFileContentsAsLines(input)) {
			if (line.trim().length() == 0) {
				if (!sequence.isEmpty())
					sequences.add(sequence);
				sequence = new Sequence();
				continue;
			}
			Observation observation = new Observation();
			for (String col : line.trim().split("\\s+"))
				observation.add(col);
			sequence.add(observation);
		}
		if (!sequence.isEmpty())
			sequences.add(sequence);

		StringBuilder _result = new StringBuilder();
		for (Sequence seq : sequences) {
			for (int i = 0; i < seq.size(); i++) {
				appendFeatures(_result, seq, i, 0, 2, "w");
				appendFeatures(_result, seq, i, 1, 1, "p");
				_result.append(seq.get(i).lastElement()).append('\n');
			}
			_result.append('\n');
		}
		DataConverter.writeFileContentsFromString(result, _result.toString());
	}

	/**
	 * Appends "name:offset:value " for the given column of each token within window of position,
	 * skipping offsets outside the sentence.
	 */
	private static void appendFeatures(StringBuilder builder, Sequence seq, int position, int col, int window,
			String name) {
		for (int offset = -window; offset <= window; offset++) {
			int index = position + offset;
			if (index >= 0 && index < seq.size())
				builder.append(name).append(':').append(offset).append(':').append(seq.get(index).get(col)).append(' ');
		}
	}

	private static void showHelp() {
		System.out.println("arguments:");
		System.out.println("i\tinput file.");
		System.out.println("o\toutput file.");
	}
}
