/*
 * Calls the Arabic and Persian transliterators directly and checks the Latin text and the way back
 * to the script, with and without marks.
 */
package iust.nlp.transliterate;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class TransliteratorTest {

    /**
     * Four words carrying marks from the range that the bare round trip removes.
     */
    private static final String WITH_ERAB = "\u0643\u064e\u062a\u064e\u0628\u064e \u0627\u0644\u0637\u0651\u064e\u0627\u0644\u0650\u0628\u064f \u0623\u064e\u0645\u0652\u0633\u0650 \u0634\u064e\u064a\u0652\u0626\u064b\u0627";

    @Test
    public void arabicComesBackWithAndWithoutErab() {
        String latin = Transliterator.transliterate(WITH_ERAB, true).toString();
        // With marks kept, the Latin form holds symbols for the marks, and untransliterate
        // restores the input exactly.
        assertEquals("kataba AlT~aAlibu >amosi $ayo}FA", latin);
        assertEquals(WITH_ERAB, Transliterator.untransliterate(latin).toString());

        String bare = Transliterator.transliterate(WITH_ERAB, false).toString();
        // Without marks, every mark is dropped, including the one written as '~' above.
        assertEquals("ktb AlTAlb >ms $y}A", bare);
        assertEquals(WITH_ERAB.replaceAll("[\u064b-\u0652]", ""), Transliterator.untransliterate(bare).toString());
    }

    @Test
    public void persianLettersComeBackInPersianForms() {
        String persian = "\u067e\u0698\u0648\u0647\u0634 \u0686\u06af\u0648\u0646\u0647 \u06a9\u0648\u0686\u06cc"
                + " \u0639\u0644\u06cc";
        // Persian text is written with capital letters for some letters.
        String latin = ParsiTransliterator.transliterate(persian, false).toString();
        assertEquals("PRwh$ JGwnh kwJy Ely", latin);
        // The round trip restores the Persian input exactly.
        assertEquals(persian, ParsiTransliterator.untransliterate(latin, false).toString());
        // Arabic kaf and yeh are read as k and y too, and come back Persian.
        assertEquals("\u06a9\u06cc", ParsiTransliterator.untransliterate(
                ParsiTransliterator.transliterate("\u0643\u064a", false).toString(), false).toString());
    }

    @Test
    public void formedTransliterationWritesOneTokenALine() {
        // With these flags, a run of spaces splits tokens, and each line holds the source token, a
        // tab and its transliteration.
        assertEquals("\u0643\u062a\u0628\tktb\n\u0639\u0644\u064a\tEly\n",
                Transliterator.formedTransliterate("\u0643\u062a\u0628   \u0639\u0644\u064a\n", false, false, true)
                        .toString());
        // With these flags, only the transliteration is written, and the blank line is kept.
        assertEquals("ktb\n\nEly\n",
                Transliterator.formedTransliterate("\u0643\u062a\u0628\n\n\u0639\u0644\u064a", false, true, false)
                        .toString());
    }
}
