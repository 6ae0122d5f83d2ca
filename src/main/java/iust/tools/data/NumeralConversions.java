package iust.tools.data;

public class NumeralConversions {

	/**
	 * Each ASCII digit becomes its Persian digit (U+06F0 to U+06F9); every other char stays.
	 */
	public static StringBuilder convertToPersian(String text) {
		StringBuilder result = new StringBuilder(text.length());
		for (char c : text.toCharArray()) {
			if (c >= '0' && c <= '9')
				result.append((char) (c - '0' + '\u06F0'));
			else
				result.append(c);
		}
		return result;
	}
}
