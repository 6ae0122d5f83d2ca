/*
 * Maps registered strings to associated objects and finds the one whose string is a prefix of a
 * given text. add appends to two parallel lists, and the first search (or makeArrays) copies them
 * into char arrays, so strings added later are seen only after makeArrays runs again. searchText
 * narrows a list of candidate indices one character position at a time.
 */
package iust.tools.data;

import java.util.ArrayList;

public class ParallelSearch<T> {
	public static void main(String[] args) {
		ParallelSearch<String> searcher = new ParallelSearch<String>();
		searcher.add("khodafez", "2");
		searcher.add("salam", "8");
		searcher.add("salam2", "3");
		searcher.add("manzel", "4");
		System.out.println(searcher.searchText("salam2 azizam"));
	}

	private ArrayList<String> strings = new ArrayList<String>(10);
	private ArrayList<T> relatedObjects = new ArrayList<T>(10);
	private char[][] stringArray = null;
	private ArrayList<Integer> successArray = new ArrayList<Integer>(10);

	/**
	 * @param name
	 *            String to be added.
	 * @param relatedObject
	 *            The related object to be associated to that String.
	 */
	public void add(String name, T relatedObject) {
		strings.add(name);
		relatedObjects.add(relatedObject);
	}

	public void makeArrays() {
		stringArray = new char[strings.size()][];
		successArray.clear();
		for (int i = 0; i < stringArray.length; i++)
			stringArray[i] = strings.get(i).toCharArray();
	}

	private void fillSuccessArray() {
		// a search that returned on a match leaves its candidates behind
		successArray.clear();
		for (int i = 0; i < stringArray.length; i++)
			successArray.add(i);
	}

	public T searchText(String text) {
		if (stringArray == null)
			makeArrays();

		if (strings.isEmpty())
			return null;

		fillSuccessArray();
		char[] chars = text.toCharArray();
		// With the demo in main, "salam2 azizam" drops khodafez and manzel at position 0, then
		// "salam" completes at position 4, so "8" is returned before "salam2" can finish.
		for (int i = 0; i < chars.length; i++) {
			char ch = chars[i];
			for (int j = 0; j < successArray.size(); j++) {
				char[] arrayToCompare = stringArray[successArray.get(j)];
				if ((i < arrayToCompare.length) && (ch == arrayToCompare[i])) {
					if (i == arrayToCompare.length - 1)
						return relatedObjects.get(successArray.get(j));
				} else {
					// candidate no longer matches the text prefix
					successArray.remove(j);
					if (successArray.isEmpty())
						return null;
					// Removal shifts the next candidate into slot j, so j is stepped back to visit
					// it.
					j--;
				}
			}
		}
		return null;
	}
}
