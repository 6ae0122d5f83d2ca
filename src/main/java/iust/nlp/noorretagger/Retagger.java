/*
 * Turns annotated Persian and Arabic text into tagged training data from the command line. main
 * reads name=value arguments and runs one action. Retagging filters the text, maps inline tag
 * letters to label characters and writes one word per line with a BIO label, a description and a
 * standard-name label. Rename rewrites labels to standard names, standardize splits text into
 * words, and correct realigns a tagged file with another tokenization. The tag definitions that
 * fillMainTags loads into the static tags array are shared by every lookup, so loading must
 * succeed before retagging or rename.
 */
package iust.nlp.noorretagger;

import iust.tools.data.DataConverter;

import java.io.File;
import java.util.StringTokenizer;
import java.util.Vector;

public class Retagger {

    /**
     * Stays null until a tag file loads without error. isMainTag, getDescription and
     * getStandardName all scan it, so they may only run after a successful load.
     */
    private static TagItem[] tags;

    /**
     * 0-44 the letters (the last one the zero-width non-joiner of Persian words), 45-53
     * punctuation, 54-63 the Arabic-Indic digits and the last ten the erab, of which the last
     * eight are the marks that retainMainCharacters drops.
     */
    public static final char[] table = {
            'ء', 'آ', 'أ', 'ؤ', 'إ', 'ئ', 'ا', 'ب', 'ة', 'ت', 'ث', 'ج', 'ح', 'خ', 'د', 'ذ', 'ر', 'ز', 'س', 'ش', 'ص', 'ض',
            'ط', 'ظ', 'ع', 'غ', 'ف', 'ق', 'ك', 'ل', 'م', 'ن', 'ه', 'و', 'ى', 'ي', 'پ', 'چ', 'ژ', 'گ', 'ک', 'ی', 'ۀ', 'ٱ', '\u200c',
            '.', '،', '؛', '؟', '!', '«', '»', ',', '?',
            '٠', '١', '٢', '٣', '٤', '٥', '٦', '٧', '٨', '٩',
            '\u0670', '\u0654', '\u064b', '\u064c', '\u064d', '\u064e', '\u064f', '\u0650', '\u0651', '\u0652'
    };

    /**
     * Arguments without '=' are ignored, and a later argument for the same setting overrides an
     * earlier one. The chosen action's result goes to outputFile, which defaults to result.txt.
     */
    public static void main(String[] args) {

        if (args.length == 0) {
            showHelp();
            return;
        }

        String input = "input.txt";
        String tokenized = "tokenized";
        boolean erab = false;
        boolean noTags = false;
        boolean formed = true;
        String outputFile = "result.txt";
        String tagFile = "tags.txt";
        Action action = Action.retagging;
        boolean removeFootnotes = true;

        if (args.length == 0) {
            showHelp();
            return;
        }

        for (int i = 0; i < args.length; i++) {
            String string = args[i];
            int equalIndex = string.indexOf("=");
            if (equalIndex < 0)
                continue;
            String parameter = string.substring(0, equalIndex);
            String value = string.substring(equalIndex + 1);
            if (parameter.equalsIgnoreCase("erab") || parameter.equalsIgnoreCase("e")) {
                erab = Boolean.parseBoolean(value);
            }
            if (parameter.equalsIgnoreCase("footnotes") || parameter.equalsIgnoreCase("f")) {
                removeFootnotes = !Boolean.parseBoolean(value);
            } else if (parameter.equalsIgnoreCase("output") || parameter.equalsIgnoreCase("o")) {
                outputFile = value;
            } else if (parameter.equalsIgnoreCase("tags") || parameter.equalsIgnoreCase("t")) {
                tagFile = value;
            } else if (parameter.equalsIgnoreCase("input") || parameter.equalsIgnoreCase("i")) {
                // The value is read as a file path when such a file exists; otherwise the value
                // itself is taken as the text to process.
                File file = new File(value);
                if (file.exists())
                    input = DataConverter.getFileContentsAsString(value);
                else
                    input = value;
            } else if (parameter.equalsIgnoreCase("tokenized") || parameter.equalsIgnoreCase("k")) {
                File file = new File(value);
                if (file.exists())
                    tokenized = DataConverter.getFileContentsAsString(value);
                else
                    tokenized = value;
            } else if (parameter.equalsIgnoreCase("action") || parameter.equalsIgnoreCase("a")) {
                if (value.equalsIgnoreCase("standardize"))
                    action = Action.standardize;
                else if (value.equalsIgnoreCase("standardize_nt")) {
                    action = Action.standardize;
                    noTags = true;
                } else if (value.equalsIgnoreCase("correct"))
                    action = Action.correct_tags;
                else if (value.equalsIgnoreCase("rename"))
                    action = Action.rename;
                else
                    action = Action.retagging;
            } else if (parameter.equalsIgnoreCase("formed") || parameter.equalsIgnoreCase("")) {
                formed = Boolean.parseBoolean(value);
            }
        }

        // level1 holds the filtered text with tag letters replaced by converted characters, level2
        // holds one word per line with a BIO label, and the final text adds two more columns. Both
        // intermediate results are also written to files named level1 and level2 in the working
        // directory.
        if (action == Action.retagging) {
            fillMainTags(tagFile);
            // fillMainTags leaves tags null when the tag file is missing or malformed, so the run
            // stops after the message it printed.
            if (tags == null)
                return;
            String level1 = "";
            String level2 = "";
            String level3 = "";

            level1 = retainMainCharacters(input, erab, removeFootnotes).toString();
            DataConverter.writeFileContentsFromString("level1", level1);
            level2 = convert(level1).toString();
            DataConverter.writeFileContentsFromString("level2", level2);
            level3 = addReadableColumn(level2).toString();
            DataConverter.writeFileContentsFromString(outputFile, level3);
        } else if (action == Action.rename) {
            String output = "";
            fillMainTags(tagFile);
            if (tags == null)
                return;
            output = renameCharacters(input).toString();
            DataConverter.writeFileContentsFromString(outputFile, output);
        } else if (action == Action.standardize) {
            String output = "";
            if (formed) {
                output = formedStandardize(input, erab, noTags).toString();
            } else {
                output = standardize(input, erab, noTags).toString();
            }
            DataConverter.writeFileContentsFromString(outputFile, output);
        } else if (action == Action.correct_tags) {
            String output = correctTags(input, tokenized).toString();
            DataConverter.writeFileContentsFromString(outputFile, output);
        }
    }

    /**
     * retains only the main characters and the tags defined in the tag file; markers and brackets become blank space
     */
    private static StringBuilder retainMainCharacters(String input, boolean erab, boolean removeFootnotes) {
        Vector<Character> unusedCahracters = new Vector<Character>();
        // With e=false only the first two erab entries, at indexes 64 and 65, stay in the searched
        // range: 74 - 8 = 66 entries are searched.
        int len = table.length;
        if (!erab) {
            len -= 8;
        }
        StringBuilder output = new StringBuilder(input.length());
        boolean footnote = false;
        int i = 0;
        boolean removeTagDetailsMode = false;
        for (i = 0; i < input.length(); i++) {
            char ch = input.charAt(i);
            // Each 'P' toggles footnote mode and is itself dropped, and everything between a pair
            // of 'P's is skipped. Because this check comes first, 'P' never acts as a tag while
            // footnotes are removed.
            if (removeFootnotes) {
                if (ch == 'P') {
                    if (!footnote)
                        footnote = true;
                    else
                        footnote = false;
                    continue;
                }
                if (footnote)
                    continue;
            }
            if (ch == '=' || ch == '#') {
                output.append(' ');
            } else if (ch == '[') {
                output.append(' ');
                removeTagDetailsMode = true;
            } else if (ch == ']') {
                output.append(' ');
                removeTagDetailsMode = false;
            } else if (ch == '}' || ch == '{' || ch == '(' || ch == ')' || ch == '[' || ch == ']') {
                output.append(' ');
            } else if (ch >= 'A' && ch <= 'z') {
                int mainTag = isMainTag(ch);
                if (mainTag > -1) {
                    output.append(" ").append(tags[mainTag].convertedChar).append(" ");
                } else {
                    if (!unusedCahracters.contains(ch))
                        unusedCahracters.add(ch);
                }
            } else if (!removeTagDetailsMode) {
                // Punctuation from isAlaem is set off by blanks, and an ASCII comma becomes the
                // Arabic comma, so a comma between two words yields ' ، '. Letters, Arabic-Indic
                // digits and kept erab marks are copied as they are, while ASCII digits become
                // blanks because the table lacks them.
                if (!isAlaem(ch)) {
                    int j = 0;
                    for (j = 0; j < len; j++) {
                        if (table[j] == ch) {
                            output.append(ch);
                            break;
                        }
                    }
                    // a character the table does not hold, such as a line break, separates words;
                    // an erab mark that e=false drops leaves no blank
                    if (j == len && !isErab(ch)) {
                        output.append(' ');
                    }
                } else {
                    if (ch == ',')
                        ch = '،';
                    output.append(" ").append(ch).append(" ");
                }
            }
        }
        // Undefined tag letters are only reported on standard output; the filtered text is still
        // returned.
        if (!unusedCahracters.isEmpty()) {
            System.out.println("warning! the text was these tags, but you didn't define them:");
            for (int j = 0; j < unusedCahracters.size(); j++) {
                Character character = unusedCahracters.elementAt(j);
                System.out.print(character + ",");
            }
            System.out.println("");
        }
        return output;
    }

    /**
     * Writes each token on its own line, followed by a tab and a label. The label is 'O' outside a
     * tag span, 'B-' plus the converted tag character for a span's first word, and 'I-' plus it
     * for the rest.
     */
    private static StringBuilder convert(String input) {
        // Every push follows a clear, so the stack holds at most one tag. A repeat of that tag
        // pops it, and the second pop on the now empty stack returns '\0', which closes the span.
        // A different tag starts a fresh span, so spans never nest. Example: X w1 w2 X w3 gives w1
        // B-X, w2 I-X, w3 O.
        TagStack stack = new TagStack();
        StringBuilder output = new StringBuilder(input.length());
        // Runs of blanks produce empty strings, which the trim and length check below discard.
        String[] lines = input.split(" ");
        boolean begin = false;
        for (int i = 0; i < lines.length; i++) {
            String string = lines[i].trim();
            if (string.length() == 0)
                continue;
            char firstChar = string.charAt(0);
            if (firstChar >= 'A' && firstChar <= 'z') {
                // a tag other than the one on top starts a new span
                if (stack.pop() != firstChar) {
                    stack.clear();
                    stack.push(firstChar);
                    begin = true;
                } else {
                    stack.pop();
                }
            } else {
                output.append(string);
                output.append('\t');
                char marked = stack.examine();
                // Words with no open tag get 'O' whatever the word is.
                if (marked == '\0') {
                    if (string.equals(".")) {
                        output.append('O');
                    } else if (string.equals(",") || string.equals("")) {
                        output.append('O');
                    } else {
                        output.append('O');
                    }
                } else if (begin) {
                    output.append("B-").append(marked);
                    begin = false;
                } else {
                    output.append("I-").append(marked);
                }
                output.append('\n');
            }
        }
        return output;
    }

    /**
     * Adds a description column and a label rewritten with the standard name, both looked up by
     * the label's last character. A one-character label such as 'O' is repeated in both columns.
     * Example: with an item whose convertedChar is 'p', standardName 'PER' and description
     * 'person', 'w\tB-p' becomes 'w\tB-p\tperson\tB-PER'. Lines with fewer than two tab columns
     * are left out.
     */
    private static StringBuilder addReadableColumn(String input) {
        StringBuilder _output = new StringBuilder(input.length() << 1);
        String[] lines = input.split("\n");
        for (int i = 0; i < lines.length; i++) {
            String line = lines[i];
            String[] columns = line.split("\t");
            if (columns.length < 2)
                continue;
            _output.append(line).append('\t');
            if (columns[1].length() == 1) {
                _output.append(columns[1]).append("\t").append(columns[1]).append('\n');
            } else {
                char lastChar = columns[1].charAt(columns[1].length() - 1);
                _output.append(getDescription(lastChar)).append("\t");
                String standardName = getStandardName(lastChar);
                // When no tag item matches, the last column stays empty rather than keeping the
                // old label.
                if (standardName.equalsIgnoreCase("")) {
                    _output.append(standardName);
                } else
                    _output.append(columns[1].substring(0, columns[1].length() - 1)).append(standardName);
                _output.append('\n');
            }
        }
        return _output;
    }

    /**
     * Returns the index in tags of the first item whose mainChar is ch, or -1.
     * retainMainCharacters uses that index to fetch convertedChar.
     */
    private static int isMainTag(char ch) {
        int i = 0;
        for (i = 0; i < tags.length; i++) {
            TagItem tagItem = tags[i];
            if (ch == tagItem.mainChar)
                return i;
        }

        return -1;
    }

    /**
     * Matches on convertedChar, the character used inside labels, returns the first match and
     * gives an empty string when nothing matches; getStandardName works the same way.
     */
    private static String getDescription(char ch) {
        int i = 0;
        for (i = 0; i < tags.length; i++) {
            TagItem tagItem = tags[i];
            if (ch == tagItem.convertedChar)
                return tagItem.description;
        }
        return "";
    }

    private static String getStandardName(char ch) {
        int i = 0;
        for (i = 0; i < tags.length; i++) {
            TagItem tagItem = tags[i];
            if (ch == tagItem.convertedChar)
                return tagItem.standardName;
        }
        return "";
    }

    /**
     * The newline variant puts one word per line, while standardize without it keeps words on one
     * line separated by blanks.
     */
    private static StringBuilder formedStandardize(String input, boolean erab, boolean noTags) {
        return standardize(input, erab, '\n', noTags);
    }

    private static StringBuilder standardize(String input, boolean erab, boolean noTags) {
        return standardize(input, erab, ' ', noTags);
    }

    /**
     * Runs standardizeL1, then splits the result into lines, collapses blanks and tabs, and writes
     * every word followed by wordDelim. Non-empty lines are therefore joined in order. Example:
     * the line ' a \t b ' yields 'a\nb\n' with '\n' and 'a b ' with ' '.
     */
    private static StringBuilder standardize(String input, boolean erab, char wordDelim, boolean noTags) {
        input = standardizeL1(input, erab, noTags).toString();
        StringBuilder output = new StringBuilder(input.length());
        String lines[] = input.split("\n");
        boolean skipLine = false;
        for (int i = 0; i < lines.length; i++) {
            String line = lines[i].trim();
            if (line.length() == 0)
                continue;
            StringTokenizer tokenizer = new StringTokenizer(line, " \t");
            StringBuilder lineBuffer = new StringBuilder(line.length());
            while (tokenizer.hasMoreElements()) {
                String word = tokenizer.nextToken().trim();
                if (word.length() == 0)
                    continue;
                lineBuffer.append(word).append(wordDelim);
            }
            if (skipLine) {
                skipLine = false;
                continue;
            }
            if (lineBuffer.length() > 0) {
                lineBuffer.setLength(lineBuffer.length() - 1);
                output.append(lineBuffer).append(wordDelim);
            }
        }
        return output;
    }

    /**
     * Handles each character on its own. '=' becomes a blank, and erab marks are kept only when
     * erab is set. Persian letters and digits of both scripts are kept, and Latin letters are kept
     * unless noTags is set, in which case they become blanks. Punctuation is set off by blanks so
     * it becomes a word of its own. '#' is dropped without a blank, and any other character
     * becomes a blank.
     */
    private static StringBuilder standardizeL1(String input, boolean erab, boolean noTags) {
        StringBuilder output = new StringBuilder(input.length());
        for (int i = 0; i < input.length(); i++) {
            char ch = input.charAt(i);
            if (ch == '=') {
                output.append(' ');
                continue;
            }
            if (erab && isErab(ch)) {
                output.append(ch);
                continue;
            }
            if (isErab(ch))
                continue;
            if (isHarf(ch) || isAdad(ch))
                output.append(ch);
            else if (isEnglishLetter(ch) && !noTags || isEnglishNumber(ch))
                output.append(ch);
            else if (isAlaem(ch) || isTag(ch) && !noTags) {
                if (ch == '.' || ch == ',' || ch == '،') {
                    // a separator between two digits stays part of the number
                    char previousChar = i > 0 ? input.charAt(i - 1) : ' ';
                    char nextChar = i + 1 < input.length() ? input.charAt(i + 1) : ' ';
                    // Only ASCII digits count here: '3.5' stays whole, while the same separator
                    // between Arabic-Indic digits is set off by blanks.
                    if ((previousChar >= '0' && previousChar <= '9') && (nextChar >= '0' && nextChar <= '9'))
                        output.append(ch);
                    else
                        output.append(' ').append(ch).append(' ');
                } else if (ch == '-' || ch == '_') {
                    output.append(ch);
                } else {
                    if (ch == ',')
                        ch = '،';
                    output.append(' ').append(ch).append(' ');
                }
            } else if (ch != '#') {
                output.append(' ');
            }
        }
        return output;
    }

    /**
     * Checks all ten erab entries, including the two that retainMainCharacters keeps even without
     * e=true.
     */
    private static boolean isErab(char ch) {
        for (int i = table.length - 10; i < table.length; i++) {
            char c = table[i];
            if (ch == c) return true;
        }
        return false;
    }

    /**
     * Covers indexes 0-44, so the zero-width non-joiner counts as a letter and stays inside words.
     */
    private static boolean isHarf(char ch) {
        for (int i = 0; i < 45; i++) {
            char c = table[i];
            if (ch == c) return true;
        }
        return false;
    }

    private static boolean isEnglishLetter(char ch) {
        return (ch >= 'a' && ch <= 'z') || (ch >= 'A' && ch <= 'Z');

    }

    private static boolean isEnglishNumber(char ch) {
        return (ch >= '0' && ch <= '9');
    }

    /**
     * Checks table punctuation at 45-53 plus extra ASCII symbols. Changing this set changes what
     * both retainMainCharacters and standardizeL1 split off as separate words.
     */
    private static boolean isAlaem(char ch) {
        for (int i = 45; i < 54; i++) {
            char c = table[i];
            if (ch == c) return true;
        }
        switch (ch) {
            case ',':
                return true;
            case '،':
                return true;
            case '-':
                return true;
            case '_':
                return true;
            case ':':
                return true;
            case '\\':
                return true;
            case '/':
                return true;
            case '%':
                return true;
            case '(':
                return true;
            case ')':
                return true;
            case '[':
                return true;
            case ']':
                return true;
            case '"':
                return true;
            default:
                return false;
        }
    }

    /**
     * Accepts ASCII digits or the Arabic-Indic digits at indexes 54-63.
     */
    private static boolean isAdad(char ch) {
        if (ch >= '0' && ch <= '9')
            return true;
        for (int i = 54; i < 64; i++) {
            char c = table[i];
            if (ch == c) return true;
        }
        return false;
    }

    private static boolean isTag(char ch) {
        if (ch >= 'A' && ch <= 'Z')
            return true;
        if (ch >= 'a' && ch <= 'z')
            return true;
        return false;
    }

    @SuppressWarnings("unused")
    private static StringBuilder correctTags(String tagged, String tokenized) {
        StringBuilder output = new StringBuilder(tagged.length() * 4 / 3);
        String[] tokenizedLines = null;
        if (tokenized.indexOf("\n") > -1)
            tokenizedLines = tokenized.split("\n");
        else
            tokenizedLines = tokenized.split(" ");
        int tokenizedIndex = 0;
        String[] taggedLines = tagged.split("\n");
        char delim = '\t';
        for (int i = 0; i < taggedLines.length; i++) {
            // Every 500 lines the tagged line number and the tokenized cursor are printed as
            // progress.
            if (i % 500 == 0)
                System.out.println("" + (i + 1) + "," + tokenizedIndex);
            String taggedLine = taggedLines[i];
            if (i == 0) {
                if (taggedLine.indexOf('\t') > -1)
                    delim = '\t';
                if (taggedLine.indexOf(' ') > -1)
                    delim = ' ';
            }
            String[] cols = taggedLine.split(delim + "");
            // A token equal to the next tokenized token is copied unchanged.
            if (cols[0].equals(tokenizedLines[tokenizedIndex])) {
                output.append(taggedLine).append('\n');
                tokenizedIndex++;
                continue;
            }
            System.out.println((i + 1) + ">>>" + taggedLine);
            // Otherwise tokenized tokens are consumed until their total length reaches the tagged
            // token's length. Example: 'abcd' against 'ab', 'cd' consumes two tokens, since 2 + 2
            // = 4. The cursor is then rewound so the same tokens can be written out.
            int size = cols[0].length();
            int tokenizedStringLength = 0;
            int numberOfTokenizedLines = 0;
            while (tokenizedStringLength < size) {
                tokenizedStringLength += tokenizedLines[tokenizedIndex++].length();
                numberOfTokenizedLines++;
            }
            tokenizedIndex -= numberOfTokenizedLines;
            int maxIndex = tokenizedIndex;
            // The longest piece keeps the original label columns, and the first piece wins a tie
            // because the comparison is strict. Every other piece gets 'O' in each label column,
            // so 'abcd\tB-x' becomes 'ab\tB-x' and 'cd\tO'.
            for (int j = tokenizedIndex; j < tokenizedIndex + numberOfTokenizedLines; j++) {
                String tokenizedLine = tokenizedLines[j];
                if (tokenizedLines[maxIndex].length() < tokenizedLine.length())
                    maxIndex = j;
            }
            for (int j = 0; j < numberOfTokenizedLines; j++) {
                String tokenizedLine = tokenizedLines[tokenizedIndex];
                if (maxIndex == tokenizedIndex) {
                    output.append(tokenizedLine).append('\t');
                    System.out.println("" + tokenizedLine);
                    for (int k = 1; k < cols.length; k++) {
                        String string = cols[k];
                        output.append(string).append('\t');
                    }
                    output.setLength(output.length() - 1);
                } else {
                    output.append(tokenizedLine).append('\t');
                    for (int k = 1; k < cols.length; k++) {
                        output.append('O').append('\t');
                    }
                    output.setLength(output.length() - 1);
                }
                output.append('\n');
                tokenizedIndex++;
            }
        }
        return output;
    }

    /**
     * Lines starting with '//' are skipped. Every other line needs exactly four tab-separated
     * columns: mainChar, convertedChar, standardName and description, with the first two one
     * character each. Any bad line, including an empty line between entries, prints an error and
     * returns before tags is assigned.
     */
    private static void fillMainTags(String tagFile) {
        String tagsString = DataConverter.getFileContentsAsString(tagFile);
        // A missing file, or content shorter than four characters, counts as no tag file.
        if (tagsString == null || tagsString.length() < 4) {
            System.out.println("No tag file!");
            return;
        }
        String[] lines = tagsString.split("\n");
        Vector<String> lineVectors = new Vector<String>();
        for (int i = 0; i < lines.length; i++) {
            String line = lines[i];
            if (line.startsWith("//"))
                continue;
            String[] columns = line.split("\t");
            if (columns.length != 4) {
                System.out.println("wrong tag file. error in line " + (i + 1) + ". Wrong number of columns.");
                return;
            }
            if (columns[0].length() != 1 || columns[1].length() != 1) {
                System.out.println("wrong tag file. error in line " + (i + 1) + ". Each two first columns must be 1 character");
                return;
            }
            lineVectors.add(line);
        }
        // The second pass builds the array at its exact size from the lines already checked.
        int i = 0;
        tags = new TagItem[lineVectors.size()];
        for (i = 0; i < lineVectors.size(); i++) {
            String line = lineVectors.elementAt(i);
            String[] columns = line.split("\t");
            tags[i] = new TagItem(columns[0].charAt(0), columns[1].charAt(0), columns[2], columns[3]);
        }
    }

    /**
     * Rewrites the last tab column through getStandardName. 'B-x' and 'I-x' keep their prefix and
     * have x replaced, while any other label is looked up by its first character. 'O' therefore
     * becomes the standard name of an item whose convertedChar is 'O', or an empty column when
     * there is none. Lines with fewer than two columns are copied unchanged.
     */
    private static StringBuilder renameCharacters(String input) {
        String[] lines = input.split("\n");
        StringBuilder output = new StringBuilder();
        for (int i = 0; i < lines.length; i++) {
            String line = lines[i];

            String[] tokens = line.split("\t");
            if (tokens.length < 2) {
                output.append(line).append('\n');
                continue;
            }
            char ch = 0;
            int index = tokens.length - 1;
            if (tokens[index].startsWith("B-")) {
                ch = tokens[index].charAt(2);
                tokens[index] = "B-" + getStandardName(ch);
            } else if (tokens[index].startsWith("I-")) {
                ch = tokens[index].charAt(2);
                tokens[index] = "I-" + getStandardName(ch);
            } else {
                ch = tokens[index].charAt(0);
                tokens[index] = getStandardName(ch);
            }
            for (int j = 0; j < tokens.length; j++) {
                output.append(tokens[j]).append("\t");
            }
            output.setLength(output.length() - 1);
            output.append('\n');
        }
        return output;
    }

    /**
     * Printed by main when it gets no arguments; options are passed as name=value.
     */
    private static void showHelp() {
        System.out.println("-----------------------------------------------");
        System.out.println("parameters:");
        System.out.println("");
        System.out.println("e\twhen you like to retain erabs.");
        System.out.println("f\tfor removing footnotes in noor format.");
        System.out.println("i\tinput file address.");
        System.out.println("o\tresult file address.");
        System.out.println("k\ttokenized.");
        System.out.println("f\tformed value.");
        System.out.println("a\taction that could be one of these items:");
        System.out.println();
        System.out.println("\t\tstandardize:       for text standardizing.");
        System.out.println("\t\tstandardize_nt:    for text standardizing without tags.");
        System.out.println("\t\tcorrect:           for correcting tags.");
        System.out.println("\t\trename:            for renaming tags.");
        System.out.println("\t\tretagging:         for retagging.");
        System.out.println("-----------------------------------------------");
        System.out.println("example:");
        System.out.println("FILL THIS!");
    }
}
