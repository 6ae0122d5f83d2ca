package iust.nlp.transliterate;

/**
 * Persian transliteration: the Arabic table of Transliterator with the Persian letters added. The
 * Persian kaf and yeh share k and y with the Arabic ones and come back in their Persian forms.
 */
public class ParsiTransliterator {

    private static final String PARSI_LETTERS = "\u067e\u0686\u0698\u06af\u06a9\u06cc";
    private static final String PARSI_LATIN = "PJRGky";

    public static StringBuilder transliterate(String text, boolean retainErab) {
        return Transliterator.convert(text, PARSI_LETTERS + Transliterator.ARABIC_LETTERS,
                PARSI_LATIN + Transliterator.LATIN_LETTERS, retainErab ? Transliterator.ERAB : "",
                Transliterator.LATIN_ERAB, !retainErab);
    }

    public static StringBuilder untransliterate(String text, boolean retainErab) {
        return Transliterator.convert(text, PARSI_LATIN + Transliterator.LATIN_LETTERS,
                PARSI_LETTERS + Transliterator.ARABIC_LETTERS, retainErab ? Transliterator.LATIN_ERAB : "",
                Transliterator.ERAB, false);
    }
}
