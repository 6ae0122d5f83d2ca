package iust.nlp.transliterate;

/**
 * Arabic transliteration: each Arabic letter and mark becomes one ASCII character by a one-to-one
 * table, so untransliterate gives the text back. The apostrophe stands for hamza. Characters that
 * are not in the table pass unchanged.
 */
public class Transliterator {

    /** The Arabic letters and their ASCII letters, index by index. */
    static final String ARABIC_LETTERS = "\u0621\u0622\u0623\u0624\u0625\u0626\u0627\u0628\u0629\u062a\u062b\u062c"
            + "\u062d\u062e\u062f\u0630\u0631\u0632\u0633\u0634\u0635\u0636\u0637\u0638\u0639\u063a\u0640\u0641"
            + "\u0642\u0643\u0644\u0645\u0646\u0647\u0648\u0649\u064a\u0671";
    static final String LATIN_LETTERS = "'|>&<}AbptvjHxd*rzs$SDTZEg_fqklmnhwYy{";

    /** Tanween, short vowels, shadda, sukun and the dagger alef (E'rab). */
    static final String ERAB = "\u064b\u064c\u064d\u064e\u064f\u0650\u0651\u0652\u0670";
    static final String LATIN_ERAB = "FNKaui~o`";

    public static StringBuilder transliterate(String text, boolean retainErab) {
        return convert(text, ARABIC_LETTERS, LATIN_LETTERS, retainErab ? ERAB : "", LATIN_ERAB, !retainErab);
    }

    public static StringBuilder untransliterate(String text) {
        return convert(text, LATIN_LETTERS, ARABIC_LETTERS, LATIN_ERAB, ERAB, false);
    }

    /**
     * Writes one token a line. With linedInput each input line is a token and blank lines stay;
     * otherwise tokens are split on white space. With withSource each line holds the source token,
     * a tab, then its transliteration.
     */
    public static StringBuilder formedTransliterate(String text, boolean retainErab, boolean linedInput,
            boolean withSource) {
        StringBuilder result = new StringBuilder();
        String[] tokens = linedInput ? text.split("\r?\n", -1) : text.trim().split("\\s+");
        for (String rawToken : tokens) {
            String token = rawToken.trim();
            if (token.length() > 0) {
                if (withSource)
                    result.append(token).append('\t');
                result.append(transliterate(token, retainErab));
            }
            result.append('\n');
        }
        return result;
    }

    /**
     * Replaces each char found in letters by the char at the same index of replacements, and each
     * one found in erab by that of erabReplacements. With dropErab the Arabic marks are left out.
     */
    static StringBuilder convert(String text, String letters, String replacements, String erab,
            String erabReplacements, boolean dropErab) {
        StringBuilder result = new StringBuilder(text.length());
        for (char c : text.toCharArray()) {
            int index = letters.indexOf(c);
            int erabIndex = erab.indexOf(c);
            if (index > -1)
                result.append(replacements.charAt(index));
            else if (erabIndex > -1)
                result.append(erabReplacements.charAt(erabIndex));
            else if (!dropErab || ERAB.indexOf(c) == -1)
                result.append(c);
        }
        return result;
    }

    public static void main(String[] args) {
        TransliterationFrame.main(args);
    }
}
