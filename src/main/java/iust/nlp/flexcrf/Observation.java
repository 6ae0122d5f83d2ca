/*
 * A single observation held as an ordered list of strings; Sequence uses it as its element type.
 */
package iust.nlp.flexcrf;

import java.util.Vector;

class Observation extends Vector<String> {
	private static final long serialVersionUID = 1L;

}
