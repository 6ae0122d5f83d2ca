/*
 * An ordered sequence of Observation objects, each itself a list of strings.
 */
package iust.nlp.flexcrf;

import java.util.Vector;

class Sequence extends Vector<Observation> {
	private static final long serialVersionUID = 1L;
}
