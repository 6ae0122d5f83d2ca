/*
 * Names the corpus steps SequenceUtils can run; none matches no switch case.
 */
package iust.nlp.corpusutils.sequenceutils;

enum CorpusAction {
   none,
   portion,
   stats,
   delete_seqs,
   all
}
