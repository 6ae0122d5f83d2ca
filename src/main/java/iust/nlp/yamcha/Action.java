/*
 * Selects which of three modes StandardNlpEvaluator runs.
 */
package iust.nlp.yamcha;

enum Action{evaluate, revise, correct}
