package iust.nlp.corpusutils.stats;

import java.util.ArrayList;
import java.util.Arrays;

public class CorpusSimpleStats {
	/**
	 * Splits on runs of whitespace by default.
	 */
	public static CorpusStatistics getStats(ArrayList<String> lines) {
		return getStats(lines, "\\s+");

	}

	public static CorpusStatistics getStats(ArrayList<String> lines,
			String delimRegex) {
		// Column counts index colsFreqs directly; it grows for a line of 100 or more columns.
		int estimatedMaximumCols = 100;
		int[] colsFreqs = new int[estimatedMaximumCols];
		int realMaximumCols = -1;
		int realMinimumCols = 100;

		for (int i = 0; i < lines.size(); i++) {
			String line = lines.get(i).trim();
			String[] cols = line.split(delimRegex);
			if (cols.length >= colsFreqs.length)
				colsFreqs = Arrays.copyOf(colsFreqs, cols.length + 1);
			// a blank line splits into one empty column, so it is counted at 0
			colsFreqs[line.length() == 0 ? 0 : cols.length]++;
			if (cols.length == 0 || line.length() == 0)
				continue;
			if (cols.length == 1 ) {
				System.out.println("line (" + line.length() + ") = " + line
						+ " at " + (i + 1));
			}
			if (cols.length > realMaximumCols)
				realMaximumCols=cols.length;
			if (cols.length < realMinimumCols)
				realMinimumCols=cols.length;
		}

		CorpusStatistics statistics = new CorpusStatistics();
		statistics.numberOfLines = lines.size();
		statistics.numberOfBlankLines = colsFreqs[0];
		// If every line is blank, minimum stays 100 and maximum -1, giving an empty frequency
		// array.
		statistics.minimumCols = realMinimumCols;
		statistics.maximumCols = realMaximumCols;
		// indexed by column count, so the maximum itself needs a slot
		statistics.numberOfCOls = new int[realMaximumCols + 1];

		System.arraycopy(colsFreqs, 0, statistics.numberOfCOls, 0,
				realMaximumCols + 1);

		return statistics;
	}
}
