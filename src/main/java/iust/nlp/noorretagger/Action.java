/*
 * Names four action constants in a package-private enum.
 */
package iust.nlp.noorretagger;

enum Action {
    retagging, standardize, correct_tags, rename
}
