/*
 * Scores a tag column in a model's output against a manually tagged file, line by line, and prints
 * counts, precision, recall and F-measure per tag and for all tags together. main parses
 * arguments, trims trailing empty lines, and requires equal line counts and a tag list before
 * calling evaluate once per tag. The string overload of evaluate first splits each text into
 * non-empty lines and then uses the same list comparison.
 */
package iust.nlp.corpusutils.evaluator;

import iust.tools.data.DataConverter;
import iust.tools.logger.FileLogger;

import java.io.File;
import java.util.ArrayList;
import java.util.StringTokenizer;

/**
 * ارزیابی خروجی یک ستون
 */
public class ColumnEvaluator {
	public static void main(String[] args) {
		if (args.length == 0) {
			showHelp();
			return;
		}
		ArrayList<String> modelLines = null;
		ArrayList<String> manualLines = null;
		int modelCol = 0;
		int manualCol = 0;
		String[] tags = null;
		for (String string : args) {
			int equalIndex = string.indexOf("=");
			if (equalIndex < 0)
				continue;
			String parameter = string.substring(0, equalIndex);
			String value = string.substring(equalIndex + 1);
			// As with the manual file, a value that is not an existing path is used as one literal
			// line.
			if (parameter.equalsIgnoreCase("model") || parameter.equalsIgnoreCase("mo")) {
				File file = new File(value);
				if (file.exists())
					modelLines = DataConverter.getFileContentsAsLines(value);
				else
				{
					modelLines = new ArrayList<String>();
					modelLines.add(value);
				}
			} else if (parameter.equalsIgnoreCase("manual") || parameter.equalsIgnoreCase("ma")) {
				File file = new File(value);
				if (file.exists())
					manualLines = DataConverter.getFileContentsAsLines(value);
				else
				{
					manualLines = new ArrayList<String>();
					manualLines.add(value);
				}
			} else if (parameter.equalsIgnoreCase("model_col") || parameter.equalsIgnoreCase("moc")) {
				modelCol = Integer.parseInt(value);
			} else if (parameter.equalsIgnoreCase("manual_col") || parameter.equalsIgnoreCase("mac")) {
				manualCol = Integer.parseInt(value);
			} else if (parameter.equalsIgnoreCase("tags") || parameter.equalsIgnoreCase("t")) {
				// Tags are separated by semicolons, for example "PER;LOC".
				tags = value.split(";");
			}
		}
		if (modelLines == null) {
			System.out.println("Enter first input file in parameters mo=input1.txt");
			return;
		}
		if (manualLines == null) {
			System.out.println("Enter first input file in parameters ma=input2.txt");
			return;
		}
		// Trailing empty lines are removed so that files differing only in final blank lines still
		// align. The i > 0 bound always keeps the first line.
		for(int i = modelLines.size() - 1; i > 0; i--)
		{
			if(modelLines.get(i).length() > 0)
				break;
			modelLines.remove(i);
		}
		for(int i = manualLines.size() - 1; i > 0; i--)
		{
			if(manualLines.get(i).length() > 0)
				break;
			manualLines.remove(i);
		}
		// evaluate compares lines by index, so both files must line up one to one.
		if (modelLines.size() != manualLines.size())
		{
			System.out.println("Input files must has same numberof lines!");
			return;
		}
		if (tags == null)
		{
			System.out.println("No tags is defied. use t parameter: t=PER;LOC");
			return;
		}
		// The combined result is computed from the summed counts, not by averaging the per-tag
		// measures.
		int totalMatched = 0;
		int totalManual = 0;
		int totalModel = 0;
		for (String tag : tags)
		{
			System.out.println("Tag = " + tag + ":");
			EvaluationResults res = evaluate(modelLines, manualLines, modelCol, manualCol, tag);
			System.out.println("" + res);
			System.out.println();
			totalMatched += res.getMatched();
			totalManual += res.getManual();
			totalModel += res.getModel();
		}
		EvaluationResults evaluationResults = new EvaluationResults(totalManual, totalModel, totalMatched);
		System.out.println("All Tags:");
		System.out.println("" + evaluationResults);
	}
	/**
	 * Splitting on CR and LF skips empty lines, so sentence separators disappear. Alignment then
	 * depends on the non-empty lines matching one to one.
	 */
	private static ArrayList<String> getLinesOfString(String string)
	{
		ArrayList<String> lines = new ArrayList<String>();
		StringTokenizer tokenizer = new StringTokenizer(string, "\r\n");
		while(tokenizer.hasMoreElements())
		{
			String line = tokenizer.nextToken();
			if(line.length() > 0)
				lines.add(line);
		}
		return lines;
	}
	public static EvaluationResults evaluate(String modelString, String manualString, int modelCol, int manualCol, String tag)
	{
		ArrayList<String> modelLines = getLinesOfString(modelString);
		ArrayList<String> manualLines = getLinesOfString(manualString);
		return evaluate(modelLines, manualLines, modelCol, manualCol, tag);
	}
	public static EvaluationResults evaluate(ArrayList<String> modelLines, ArrayList<String> manualLines, int modelCol, int manualCol, String tag) {
		// initial values
		int manual = 0;
		int model = 0;
		int matched = 0;
		// A length mismatch is only logged; comparison still runs over the shorter list.
		if (modelLines.size() != manualLines.size())
		{
			FileLogger.log(FileLogger.LogLevel.urgent, "Length of lines are not mached");
		}
		FileLogger.log(FileLogger.LogLevel.all, "model col = " + modelCol);
		FileLogger.log(FileLogger.LogLevel.all, "manual col = " + manualCol);
		FileLogger.log(FileLogger.LogLevel.all, "number of lines = " + modelLines.size());
		// only the lines present in both are compared
		for (int i = 0; i < Math.min(modelLines.size(), manualLines.size()); i++)
		{
			if(modelLines.get(i).length() == 0 || manualLines.get(i).length() == 0)
				continue;
			// Columns are split on tabs only, so space-separated files end up as a single column.
			String[] modelLine = modelLines.get(i).split("\t");
			String[] manualLine = manualLines.get(i).split("\t");
			// A line too short for either column counts toward nothing.
			if (modelLine.length > modelCol && manualLine.length > manualCol)
			{
				// For tag PER, a manual PER with a model PER adds one to model, manual and
				// matched. A manual PER with a model LOC adds only to manual.
				if (modelLine[modelCol].equalsIgnoreCase(tag))
				{
					model++;
				}
				if (manualLine[manualCol].equalsIgnoreCase(tag))
				{
					manual++;
					// manual already equals tag, ignoring case, so this checks that the model also
					// chose the tag.
					if (manualLine[manualCol].equalsIgnoreCase(modelLine[modelCol]))
					{
						matched++;
					}
				}
			}
		}
		// Return my results
		return new EvaluationResults(manual, model, matched);
	}
	private static void showHelp() {
		System.out.println("arguments:");
		System.out.println("mo \tfile that generated by model.");
		System.out.println("ma \tmanual tagged file.");
		System.out.println("moc\ttagged column in model file.");
		System.out.println("mac\ttagged column in manual file.");
		System.out.println("t  \ttags to evaluate.");
	}
}
