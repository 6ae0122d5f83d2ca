/*
 * Opens the transliterator window through the main launcher and types Arabic into the first text
 * area. It clicks buttons and reads the second area after each click. Toggle buttons stay on
 * across later clicks.
 */
package iust.nlp.transliterate;

import static iust.Windows.find;
import static iust.Windows.onEdt;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import iust.Windows;
import iust.nlp.nlppack.Main;

import javax.swing.AbstractButton;
import javax.swing.JTextArea;

import org.junit.Test;

public class TransliterationFrameTest {

    @Test
    public void theMainCommandOpensTheWindowAndItsButtonsFillTheLowerArea() throws Exception {
        Main.main(new String[] {"transliterator"});
        TransliterationFrame frame = Windows.waitForWindow(TransliterationFrame.class);
        assertNotNull(frame);
        // The first text area found is taken as the source, and any other area as the output.
        JTextArea source = onEdt(() -> find(frame, JTextArea.class, area -> true));
        JTextArea dest = onEdt(() -> find(frame, JTextArea.class, area -> area != source));
        onEdt(() -> source.setText("\u0643\u064e\u062a\u064e\u0628\u064e \u0639\u0644\u064a"));

        // Without Retain E'rab, the marks are dropped.
        assertEquals("ktb Ely", click(frame, dest, "Transliterate"));
        // A toggle; the text it leaves in the output area is not checked.
        click(frame, dest, "Retain E'rab");
        assertEquals("kataba Ely", click(frame, dest, "Transliterate"));
        // Formed output puts each source token, a tab and its transliteration on a line.
        assertEquals("\u0643\u064e\u062a\u064e\u0628\u064e\tkataba\n\u0639\u0644\u064a\tEly\n",
                click(frame, dest, "Formed Transliterate"));
        // With Lined Input, a whole line is transliterated as one unit.
        click(frame, dest, "Lined Input");
        assertEquals("\u0643\u064e\u062a\u064e\u0628\u064e \u0639\u0644\u064a\tkataba Ely\n",
                click(frame, dest, "Formed Transliterate"));

        onEdt(() -> source.setText("kataba Ely"));
        // The vowels written in "kataba" come back as marks.
        assertEquals("\u0643\u064e\u062a\u064e\u0628\u064e \u0639\u0644\u064a", click(frame, dest, "UnTransliterate"));
        onEdt(() -> frame.dispose());
    }

    /**
     * Clicks the button and reads the output in one event-thread task, so the text is read after
     * the click's handler has run.
     */
    private static String click(TransliterationFrame frame, JTextArea dest, String text) throws Exception {
        return onEdt(() -> {
            find(frame, AbstractButton.class, button -> button.getText().equals(text)).doClick();
            return dest.getText();
        });
    }
}
