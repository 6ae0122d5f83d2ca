/*
 * Rewrites one whitespace-separated column of every input line to a normalized character set and
 * drops lines where that column is a placeholder or becomes empty. Arguments pick the zero-based
 * column, the input and the output file. An input value that is not an existing file path is
 * treated as a single line of text. standardizeL1 keeps or maps each character by class, and the
 * is* helpers test those classes against fixed index ranges of the table shared from Retagger.
 */
package iust.nlp.corpusutils.colstandardize;

import iust.nlp.noorretagger.Retagger;
import iust.tools.data.DataConverter;

import java.io.File;
import java.util.ArrayList;
import java.util.StringTokenizer;

/**
 * ابزاری برای یکنواخت سازی موجودیت های مختلف
 * 
 */
public class ColumnStandardizer {

	public static void main(String[] args) {
		if(args.length == 0){
			showHelp();
			return;
		}
		ArrayList<String> inputLines = null;
		String result = "result.txt";
		int selectedCol = 0;		
		for (String string : args)
		{
			int equalIndex = string.indexOf("=");
			if (equalIndex < 0)
				continue;
			String parameter = string.substring(0, equalIndex);
			String value = string.substring(equalIndex + 1);
			if (parameter.equalsIgnoreCase("col") || parameter.equalsIgnoreCase("c"))
			{
				selectedCol = Integer.parseInt(value);
			} else if (parameter.equalsIgnoreCase("input") || parameter.equalsIgnoreCase("i"))
			{
				// A missing path is not an error; the argument text itself becomes the only input
				// line.
				File file = new File(value);
				if (file.exists())
					inputLines = DataConverter.getFileContentsAsLines(value);				
				else
				{
					inputLines = new ArrayList<String>();
					inputLines.add(value);
				}
			} else if (parameter.equalsIgnoreCase("output") || parameter.equalsIgnoreCase("o"))
			{
				result = value;
			}
		}
		// With erab false, standardizeL1 drops every character that only isErab accepts.
		boolean erab = false;
		StringBuilder _result = new StringBuilder();
		boolean ignoreLine = false;
		for (String string : inputLines)
		{
			if(string.length() == 0)
				continue;
			StringTokenizer stringTokenizer = new StringTokenizer(string, " \t");
			int colNum = 0;
			// where the current column and the selected one start in the line
			int colStart = 0, selectedStart = 0;
			StringBuilder subject = null;
			StringBuilder stringOfSelectedCol = new StringBuilder();
			while (stringTokenizer.hasMoreElements())
			{
				String col = stringTokenizer.nextToken();
				// Searching from the end of the previous column finds this token's real position
				// even when the same text appears earlier. For example, in "ab ab", column 1 is
				// found at index 3, not 0.
				colStart = string.indexOf(col, colStart);
				if (selectedCol == colNum)
				{
					selectedStart = colStart;
					stringOfSelectedCol.append(col);
					// إعمال عملیات استانداردسازی
					subject = standardizeL1(col, erab);
					// A "-" or "_" placeholder, or a value with no character surviving
					// standardization, removes the whole line from the output.
					if(col.equals("-") || col.equals("_"))
						ignoreLine = true;
					else if(subject.length() == 0)
						ignoreLine = true;						
				}
				colStart += col.length();
				colNum++;
			}
			// جایگذاری در خروجی
			if(ignoreLine){
				// The flag is shared across lines, so it must be cleared here or every following
				// line would be skipped too.
				ignoreLine = false;
				continue;
			}
			// only the selected column is replaced; a line without it is kept as it is
			if (subject != null)
				string = string.substring(0, selectedStart) + subject
						+ string.substring(selectedStart + stringOfSelectedCol.length());
			_result.append(string).append('\n');
		}
		// ذخیره سازی
		DataConverter.writeFileContentsFromString(result, _result.toString());
	}
	private static void showHelp(){
		System.out.println("arguments:");
		System.out.println("i\tinput file.");
		System.out.println("o\toutput file.");
		System.out.println("c\tdata column.");
	}
	/**
	 * Checks each character against the classes in a fixed order and drops anything no class
	 * accepts. A comma becomes the Arabic comma. English letters are mapped through
	 * englishToArabicTable by their offset from 'a' or 'A', so 'B' and 'b' both use entry 1.
	 */
	private static StringBuilder standardizeL1(String input, boolean erab)
	{
		StringBuilder output = new StringBuilder(input.length());
		for (int i = 0; i < input.length(); i++)
		{
			char ch = input.charAt(i);
			// حروف فارسی و عربی
			if (isHarf(ch) || isAdad(ch))
			{
				output.append(ch);
			} else if (isAlaem(ch))
			{ // علائم
				if (ch == ',')
					output.append('،');
				else
					output.append(ch);
			} else if (isErab(ch) && erab)
			{
				output.append(ch);
			} else if (isEnglishNumber(ch))
			{ // اعداد انگلیسی
				output.append(ch);
			} else if (isEnglishLetter(ch))
			{ // حروف انگلیسی
				if (ch >= 'a' && ch <= 'z')
				{
					output.append(englishToArabicTable[ch - 'a']);
				}
				if (ch >= 'A' && ch <= 'Z')
				{
					output.append(englishToArabicTable[ch - 'A']);
				}
			}
		}
		return output;
	}
	/**
	 * Accepts only the last ten entries of table.
	 */
	private static boolean isErab(char ch)
	{
		for (int i = table.length - 10; i < table.length; i++)
		{
			char c = table[i];
			if (ch == c)
				return true;
		}
		return false;
	}
	/**
	 * Accepts only entries 0 to 44 of table.
	 */
	private static boolean isHarf(char ch)
	{
		for (int i = 0; i < 45; i++)
		{
			char c = table[i];
			if (ch == c)
				return true;
		}
		return false;
	}
	private static boolean isEnglishLetter(char ch)
	{
		return (ch >= 'a' && ch <= 'z') || (ch >= 'A' && ch <= 'Z');
	}
	private static boolean isEnglishNumber(char ch)
	{
		return ch >= '0' && ch <= '9';
	}
	/**
	 * Accepts entries 45 to 53 of table plus the listed ASCII symbols, so "-" and "_" survive
	 * inside a longer value.
	 */
	private static boolean isAlaem(char ch)
	{
		for (int i = 45; i < 54; i++)
		{
			char c = table[i];
			if (ch == c)
				return true;
		}
		switch (ch)
		{
		case '(':
			return true;
		case ')':
			return true;
		case '-':
			return true;
		case '_':
			return true;
		case '[':
			return true;
		case ']':
			return true;
		case ':':
			return true;
		case '%':
			return true;
		case '"':
			return true;
		case '/':
			return true;
		case '\\':
			return true;
		}
		return false;
	}
	/**
	 * Accepts ASCII digits and entries 54 to 63 of table.
	 */
	private static boolean isAdad(char ch)
	{
		if (ch >= '0' && ch <= '9')
			return true;
		for (int i = 54; i < 64; i++)
		{
			char c = table[i];
			if (ch == c)
				return true;
		}
		return false;
	}
	/**
	 * Holds 26 entries, one per English letter in alphabet order.
	 */
	private static final char[] englishToArabicTable = {
			'ا', 'ب', 'ك', 'د', 'ي', 'ف', 'ج', 'ه', 'ي', 'ج', 'ك', 'ل', 'م',
			'ن', 'و', 'ب', 'ق', 'ر', 'س', 'ت', 'و', 'ف', 'و', 'خ', 'ي', 'ز'};
	/**
	 * Shared with Retagger, so any edit there changes which characters this tool keeps.
	 */
	private static final char[] table = Retagger.table;
}
