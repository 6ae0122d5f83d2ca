/*
 * Holds one tag-file line: the tag letter in raw text, its label character, standard name and
 * description.
 */
package iust.nlp.noorretagger;

public class TagItem {
    char mainChar;
    char convertedChar;
    String standardName;
    String description;

    public TagItem(char mainChar, char convertedChar, String standardName, String description) {
        this.mainChar = mainChar;
        this.convertedChar = convertedChar;
        this.standardName = standardName;
        this.description = description;
    }


}
