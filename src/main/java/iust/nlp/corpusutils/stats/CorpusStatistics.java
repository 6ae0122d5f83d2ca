/*
 * Holds the figures that CorpusSimpleStats.getStats computes and renders them as an HTML page:
 * line totals, the column range, then a table of each column count and how many lines have it.
 */
package iust.nlp.corpusutils.stats;

public class CorpusStatistics {

	public CorpusStatistics() {
	}

	public int numberOfLines = 0;

	public int numberOfBlankLines = 0;

	public int maximumCols = 0;

	public int minimumCols = 0;

	/**
	 * Indexed by column count, with slot 0 for blank lines; it stays null until filled, and
	 * toString reads its length.
	 */
	public int[] numberOfCOls = null;

	@Override
	public String toString() {
		StringBuilder buffer = new StringBuilder();
		String newLine = "<br/>";
		buffer.append("<html><body>");
		buffer.append("Number of lines = " + numberOfLines);
		buffer
				.append(newLine + "Number of blank lines = "
						+ numberOfBlankLines);
		buffer.append(newLine + "Maximum columns = " + maximumCols);
		buffer.append(newLine
				+ "Minimum columns (expect blank lines) = " + minimumCols);
		buffer.append(newLine + "----------");
		buffer.append(newLine + "<table border=\"1\">");
		buffer.append("<tr>");
		buffer.append("<td>Cols</td><td>Frequencies</td>");
		buffer.append("</tr>");
		// Starts at 1 so blank lines, counted at index 0, stay out of the table; counts of zero
		// are skipped too.
		for (int i = 1; i < numberOfCOls.length; i++) {
			int numberOfCOl = numberOfCOls[i];
			if (numberOfCOl > 0)
				buffer.append("<tr><td>" + i + "</td><td>" + numberOfCOl
						+ "</td></tr>");
		}
		buffer.append("</table>");
		buffer.append("</body></html>");
		return buffer.toString();
	}
}
