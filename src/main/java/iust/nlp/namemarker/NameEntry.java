/*
 * Holds one `names` row, filled by NameMarker.getWordOccurenceWhereByObject.
 */
package iust.nlp.namemarker;

class NameEntry
{
    String name;
    int occurences;
    int type;
}
