/*
 * Converts base-phrase-chunked text, where phrases look like "[NP word/TAG word/TAG]", into one
 * tab-separated line per token: the word, its POS tag and its chunk label. Arguments i= and o=
 * name the input file and the output file, with result.txt as the default output. Each line is cut
 * into chunks. Loose words before a bracket get their tag repeated in the third column. Words
 * inside a bracket get the bracket's first token as their label. The whole output is built in
 * memory and written once at the end.
 */
package iust.nlp.amira;

import iust.tools.data.DataConverter;

import java.io.File;
import java.util.ArrayList;

public class BpcTagger {

	public static void main(String[] args) {
		if (args.length == 0) {
			showHelp();
			return;
		}

		ArrayList<String> inputLines = null;
		String result = "result.txt";

		// Arguments have the form name=value. One without '=' is skipped.
		for (String arg : args) {
			int equalIndex = arg.indexOf("=");
			if (equalIndex < 0)
				continue;
			String parameter = arg.substring(0, equalIndex);
			String value = arg.substring(equalIndex + 1);
			if (parameter.equalsIgnoreCase("input") || parameter.equalsIgnoreCase("i")) {
				File file = new File(value);
				// inputLines is set only when the file exists.
				if (file.exists()) {
					inputLines = DataConverter.getFileContentsAsLines(value);
				}
			} else if (parameter.equalsIgnoreCase("output") || parameter.equalsIgnoreCase("o")) {
				result = value;
			}
		}

		// A missing or non-existent input file stops the run before any output is written.
		if (inputLines == null) {
			System.out.println("Enter an existing input file in parameters i=input.txt");
			return;
		}
		StringBuilder output = new StringBuilder();
		for (int i = 0; i < inputLines.size(); i++) {
			String line = inputLines.get(i);
			if (7 > line.length()) {
				continue;
			}
			// Splitting on "] " removes the closing bracket from every chunk except the last one
			// on a line, which loses it below.
			String[] chunks = line.split("] ");
			for (String rawChunk : chunks) {

				String chunk = rawChunk.trim();
				String preChunk = null;

				// A chunk opening with the seven characters "[/PUNC " starts with a bracket used
				// as punctuation. It is emitted as its own PUNC line and removed, and the rest is
				// parsed as usual.
				if (chunk.startsWith("[/PUNC ")) {
					output.append('[').append('\t').append("PUNC").append('\t').append("PUNC").append('\n');
					chunk = chunk.substring(7);
				}

				// find the first '[' that does not open a punctuation mark
				int index = chunk.indexOf('[');
				while (index > -1) {
					if (chunk.substring(index).startsWith("[/PUNC")) {
						index = chunk.indexOf('[', index + 1);
					} else {
						break;
					}
				}

				// An index of 0 means the chunk is entirely a bracketed phrase. A positive index
				// splits loose words from the phrase. An index of -1 leaves only loose words.
				if (index > -1) {
					if (index > 0) {
						preChunk = chunk.substring(0, index).trim();
						chunk = chunk.substring(index).trim();
					}
				} else {
					preChunk = chunk;
					chunk = null;
				}

				if (preChunk != null) {
					// A loose token "word/TAG" becomes word, TAG, TAG. "//PUNC" stands for the
					// slash itself. Tokens that do not split into exactly two parts, such as "x"
					// or "a/b/c", are dropped silently.
					String[] words = preChunk.split(" ");
					for (String word : words) {
						String token = word.trim();
						if (token.equals("//PUNC")) {
							output.append('/').append('\t').append("PUNC").append('\t').append("PUNC").append('\n');
						} else {
							String[] splits = token.split("/");
							if (splits.length == 2) {
								output.append(splits[0]).append('\t').append(splits[1]).append('\t').append(splits[1])
										.append('\n');
							}
						}
					}
				}

				if (chunk == null) {
					continue;
				}

				if (chunk.charAt(0) == '[') {
					chunk = chunk.substring(1);
				}
				if (chunk.endsWith("]")) {
					chunk = chunk.substring(0, chunk.length() - 1);
				}

				// Chunks shorter than six characters after the brackets are stripped are reported
				// and skipped.
				if (chunk.length() < 6) {
					System.out.println("ignored chunk = " + chunk);
					continue;
				}
				chunk = chunk.trim();

				index = chunk.indexOf(' ');
				if (index < 0) {
					continue;
				}
				// For "NP ketab/NN bozorg/JJ" the title is NP, giving the lines "ketab NN NP" and
				// "bozorg JJ NP".
				String chunkTitle = chunk.substring(0, index);
				chunk = chunk.substring(index + 1);
				String[] chunkParts = chunk.split(" ");
				for (String chunkPart : chunkParts) {
					// A slash token inside a phrase is labelled PUNC in every column rather than
					// with the phrase title.
					if (chunkPart.equals("//PUNC") || chunkPart.equals("/PUNC")) {
						output.append('/').append('\t').append("PUNC").append('\t').append("PUNC").append('\n');
						continue;
					}
					// A part with no '/' makes substring throw. The run then exits with status 1 and
					// prints the 1-based line, and no output file is written.
					try {
						index = chunkPart.indexOf('/');
						String word = chunkPart.substring(0, index);
						String posTag = chunkPart.substring(index + 1);
						output.append(word).append('\t').append(posTag).append('\t').append(chunkTitle).append('\n');
					} catch (Exception exp) {
						System.out.println("Exception in " + (i + 1) + ": " + chunk);
						System.exit(1);
					}
				}
			}
		}
		// Printed before the file is written.
		System.out.println("Completed successfully!");
		DataConverter.writeFileContentsFromString(result, output.toString());
	}

	private static void showHelp() {
		System.out.println("arguments:");
		System.out.println("i\tinput file.");
		System.out.println("o\toutput file.");
	}
}
