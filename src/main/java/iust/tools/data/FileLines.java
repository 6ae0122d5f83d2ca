/*
 * Ordered list of strings, one element per line read from a text file.
 */
package iust.tools.data;

import java.util.ArrayList;

public class FileLines extends ArrayList<String> {
	private static final long serialVersionUID = 1L;
}
