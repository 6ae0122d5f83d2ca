/*
 * Drives the corpus utility window through its Swing controls. The tests check paging of a loaded
 * corpus, the statistics window, exports written beside the input, tag counting and dropping a
 * file on the path field. Each test gets a four-sentence corpus file in a new directory and a
 * visible frame, both made in setup; the frame is disposed afterwards. Components are found by
 * their text, tooltip or column names, so the tests depend on the labels shown. Nearly every read
 * or change of a component runs inside onEdt, and load() comes first whenever a control needs a
 * loaded corpus.
 */
package iust.nlp.corpusutils.gui;

import static iust.Windows.find;
import static iust.Windows.onEdt;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import iust.ToolRunner;
import iust.Windows;

import java.awt.Point;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DropTargetDropEvent;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.Collections;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JEditorPane;
import javax.swing.JLabel;
import javax.swing.JSpinner;
import javax.swing.JTable;
import javax.swing.JTextField;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class CorpusUtilsGuiTest {

    /**
     * Five tab-separated rows of word, part-of-speech and IOB tag, then an empty line. Four copies
     * give 24 lines: 20 have three columns and 4 are blank, and the counts asserted below come
     * from this.
     */
    private static final String SENTENCE = "\u0639\u0644\u064a\tN\tB-PER\n\u0631\u0636\u0627\tN\tI-PER\n"
            + "\u0643\u062a\u0627\u0628\tN\tO\n\u062e\u0648\u0627\u0646\u062f\tV\tO\n.\tPUNC\tO\n\n";

    private CorpusUtilsGui gui;
    private Path corpus;

    @Before
    public void loadTheCorpus() throws Exception {
        // The corpus goes in a directory of its own so the export files written beside it land
        // there too.
        corpus = ToolRunner.write(ToolRunner.newDir(), "corpus.txt", String.join("", Collections.nCopies(4, SENTENCE)));
        // The frame is built and shown on the event dispatch thread and returned, so every test
        // searches this one window.
        gui = onEdt(() -> {
            CorpusUtilsGui frame = new CorpusUtilsGui();
            frame.setVisible(true);
            return frame;
        });
    }

    @After
    public void close() throws Exception {
        // Disposes the frame so the next test starts with a new window.
        onEdt(() -> gui.dispose());
    }

    /**
     * Matches any AbstractButton, including toggles and check boxes, by its exact text.
     */
    private AbstractButton button(String text) {
        return find(gui, AbstractButton.class, b -> text.equals(b.getText()));
    }

    private JTextField field(String text) {
        // Matches a text field by its current text, so once a field's value is changed, later
        // lookups must use the new value, as the export test does.
        return find(gui, JTextField.class, f -> text.equals(f.getText()));
    }

    private String label(String start) throws Exception {
        // Returns the whole text of the label that starts with the prefix, for example "Page: 2"
        // for "Page:".
        return onEdt(() -> find(gui, JLabel.class, l -> l.getText().startsWith(start)).getText());
    }

    /**
     * Checks that Load depends on the path field: a path to a missing file leaves it disabled, and
     * the real corpus path enables it.
     */
    private void load(boolean statistics) throws Exception {
        AbstractButton load = button("Load");
        // Found by tooltip because the field's text changes.
        JTextField input = onEdt(() -> find(gui, JTextField.class, f -> "File address".equals(f.getToolTipText())));
        onEdt(() -> input.setText(corpus + ".missing"));
        assertFalse(onEdt(() -> load.isEnabled()));
        onEdt(() -> input.setText(corpus.toString()));
        assertTrue(onEdt(() -> load.isEnabled()));
        // The statistics toggle is set and Load clicked in one event-thread task, so the chosen
        // setting is in place when loading starts.
        onEdt(() -> {
            button("Show Statistics").setSelected(statistics);
            load.doClick();
            return null;
        });
    }

    /**
     * Joins the cells of one row with '|' and no trailing separator, for example "w1|N|O", reading
     * the whole row in one event-thread task.
     */
    private String row(JTable table, int row) throws Exception {
        return onEdt(() -> {
            StringBuilder cells = new StringBuilder();
            for (int col = 0; col < table.getColumnCount(); col++)
                cells.append(table.getValueAt(row, col)).append(col + 1 < table.getColumnCount() ? "|" : "");
            return cells.toString();
        });
    }

    @Test
    public void loadFillsTheTablePageByPage() throws Exception {
        load(false);
        // The data table is the three-column one whose first column is "Data".
        JTable table = onEdt(() -> find(gui, JTable.class, t -> t.getColumnCount() == 3 && "Data".equals(t.getColumnName(0))));
        // With the starting page size, all 24 lines fit on one page.
        assertEquals(24, (int) onEdt(() -> table.getRowCount()));
        onEdt(() -> find(gui, JSpinner.class, s -> true).setValue(10));
        assertEquals(10, (int) onEdt(() -> table.getRowCount()));
        assertEquals("\u0639\u0644\u064a|N|B-PER", row(table, 0));
        onEdt(() -> button("Next").doClick());
        onEdt(() -> button("Next").doClick());
        assertEquals("Page: 2", label("Page:"));
        assertEquals("Line: 20", label("Line:"));
        assertEquals(4, (int) onEdt(() -> table.getRowCount()));
        assertEquals("\u062e\u0648\u0627\u0646\u062f|V|O", row(table, 1));
        assertEquals("<BLANK>|<BLANK>|<BLANK>", row(table, 3));
        // Next on the last page leaves the page number unchanged.
        onEdt(() -> button("Next").doClick());
        assertEquals("Page: 2", label("Page:"));
        onEdt(() -> button("Previous").doClick());
        assertEquals("Page: 1", label("Page:"));
        assertEquals(".|PUNC|O", row(table, 0));
    }

    private static String numberedLines(int count) {
        StringBuilder text = new StringBuilder();
        for (int i = 1; i <= count; i++)
            text.append("w").append(i).append("\tN\tO\n");
        return text.toString();
    }

    @Test
    public void aNewLoadStartsAtLineZeroAndTheLastLineGetsAPage() throws Exception {
        // Loads 250 lines, moves two pages and changes the size, which sets up paging state that
        // the next load must not carry over.
        corpus = ToolRunner.write(corpus.getParent(), "long.txt", numberedLines(250));
        load(false);
        JSpinner size = onEdt(() -> find(gui, JSpinner.class, s -> true));
        onEdt(() -> button("Next").doClick());
        onEdt(() -> button("Next").doClick());
        onEdt(() -> size.setValue(30));
        corpus = ToolRunner.write(corpus.getParent(), "short.txt", numberedLines(101));
        load(false);
        JTable table = onEdt(() -> find(gui, JTable.class, t -> t.getColumnCount() == 3 && "Data".equals(t.getColumnName(0))));
        // The second load shows lines from w1, line zero, with 100 rows, even though the spinner
        // was set to 30 before it.
        assertEquals(100, (int) onEdt(() -> table.getRowCount()));
        assertEquals("w1|N|O", row(table, 0));
        // With 101 lines and 100-row pages, the last line is alone on page 1.
        onEdt(() -> button("Next").doClick());
        assertEquals("Page: 1", label("Page:"));
        assertEquals("w101|N|O", row(table, 0));
    }

    @Test
    public void statisticsWindowShowsLineAndColumnCounts() throws Exception {
        // Loading with statistics on opens a StatViewer window.
        load(true);
        StatViewer viewer = Windows.waitForWindow(StatViewer.class);
        String html = onEdt(() -> find(viewer, JEditorPane.class, p -> true).getText());
        // The viewer is closed before the assertions, so a failing check does not leave it open.
        onEdt(() -> viewer.dispose());
        // The HTML is passed as the assertion message, so a failure shows the whole page.
        assertTrue(html, html.contains("Number of lines = 24"));
        assertTrue(html, html.contains("Number of blank lines = 4"));
        // Whitespace is removed so HTML layout does not matter; the row says 20 lines have 3
        // columns.
        assertTrue(html, html.replaceAll("\\s+", "").contains("<tr><td>3</td><td>20</td></tr>"));
        // 4 blank lines of 24 is 16.666666 percent, printed with float precision.
        assertEquals("Number of blanl lines: 4 (16.666666%)", label("Number of blan"));
    }

    private void save() throws Exception {
        // The click is queued without waiting, so this thread can go on to find and close the
        // dialog that Save opens.
        javax.swing.SwingUtilities.invokeLater(() -> button("Save").doClick());
        JDialog saved = Windows.waitForWindow(JDialog.class);
        onEdt(() -> saved.dispose());
    }

    @Test
    public void exportWritesBesideTheInput() throws Exception {
        load(false);
        // Makes the export separate columns with spaces.
        onEdt(() -> button("Use space as column separator").doClick());
        save();
        // The export is named after the input with the ".export" extension. Lines end in CRLF, and
        // a blank line becomes three empty columns joined by spaces, that is, two spaces. A few
        // letters come out with different code points than in SENTENCE.
        String export = ToolRunner.read(corpus.getParent(), "corpus.txt.export");
        assertTrue(export, export.startsWith("\u0639\u0644\u06cc N B-PER\r\n\u0631\u0636\u0627 N I-PER\r\n"
                + "\u06a9\u062a\u0627\u0628 N O\r\n\u062e\u0648\u0627\u0646\u062f V O\r\n. PUNC O\r\n  \r\n\u0639\u0644\u06cc"));

        onEdt(() -> {
            // Switches to one-column plain text. The other fields are looked up by their default
            // texts; the field that showed "export" sets the extension, hence corpus.txt.one.
            button("Just one col in plain text.").doClick();
            field("##").setText(". ");
            field("#@#").setText(".@");
            field("export").setText("one");
            return null;
        });
        save();
        String one = ToolRunner.read(corpus.getParent(), "corpus.txt.one");
        // Each sentence becomes its words joined by spaces, followed by CRLF and a space.
        assertEquals(String.join("", Collections.nCopies(4,
                "\u0639\u0644\u06cc \u0631\u0636\u0627 \u06a9\u062a\u0627\u0628 \u062e\u0648\u0627\u0646\u062f .\r\n ")), one);

        // A replacement that ends with the start of the pattern is not matched again.
        onEdt(() -> {
            // The field is now found by the value set above.
            field(".@").setText("@.");
            field("one").setText("two");
            return null;
        });
        save();
        // With the swapped replacement, the period moves after the line break.
        assertEquals(String.join("", Collections.nCopies(4,
                "\u0639\u0644\u06cc \u0631\u0636\u0627 \u06a9\u062a\u0627\u0628 \u062e\u0648\u0627\u0646\u062f \r\n. ")),
                ToolRunner.read(corpus.getParent(), "corpus.txt.two"));
    }

    @Test
    public void tagStatisticsCountEachTagWithIobCombined() throws Exception {
        // Calculate is disabled until a corpus is loaded.
        assertFalse(onEdt(() -> button("Calculate").isEnabled()));
        load(false);
        // The statistics table is the one whose first column is "Tag".
        JTable stats = onEdt(() -> find(gui, JTable.class, t -> "Tag".equals(t.getColumnName(0))));
        onEdt(() -> {
            ((JComboBox<?>) find(gui, JComboBox.class, c -> "Tag 2".equals(String.valueOf(c.getItemAt(1))) && c.getItemCount() == 2))
                    .setSelectedIndex(1);
            button("Calculate").doClick();
            return null;
        });
        // Three tag types: B-PER, I-PER and O.
        assertEquals("Tag types: 3", label("Tag types"));
        String[] rows = {row(stats, 0), row(stats, 1), row(stats, 2)};
        // Sorted so the assertion does not depend on the table's row order.
        Arrays.sort(rows);
        // Percentages are taken over all 24 lines, blanks included: 4/24 gives 16.666666 and 12/24
        // gives 50.0.
        assertEquals("[B-PER|4|16.666666, I-PER|4|16.666666, O|12|50.0]", Arrays.toString(rows));
        onEdt(() -> {
            // With IOB combinations on, B-PER and I-PER merge into PER: 8/24 gives 33.333332 as a
            // float.
            button("Enable IOB combinations").doClick();
            button("Calculate").doClick();
            return null;
        });
        rows = new String[] {row(stats, 0), row(stats, 1)};
        Arrays.sort(rows);
        assertEquals("[O|12|50.0, PER|8|33.333332]", Arrays.toString(rows));
    }

    @Test
    public void droppingAFileOnAPathFieldPutsItsPathThere() throws Exception {
        // The path field is found by its tooltip.
        JTextField input = onEdt(() -> find(gui, JTextField.class, f -> "File address".equals(f.getToolTipText())));
        // Calls drop on the field's DropTarget with a built event instead of a real drag. The
        // event offers a file list holding the corpus file, and acceptDrop and dropComplete do
        // nothing, so no drag session needs to be in progress.
        onEdt(() -> input.getDropTarget().drop(new DropTargetDropEvent(input.getDropTarget().getDropTargetContext(),
                new Point(), DnDConstants.ACTION_COPY, DnDConstants.ACTION_COPY) {
            private static final long serialVersionUID = 1L;

            @Override
            public Transferable getTransferable() {
                return new Transferable() {
                    public DataFlavor[] getTransferDataFlavors() {
                        return new DataFlavor[] {DataFlavor.javaFileListFlavor};
                    }

                    public boolean isDataFlavorSupported(DataFlavor flavor) {
                        return DataFlavor.javaFileListFlavor.equals(flavor);
                    }

                    public Object getTransferData(DataFlavor flavor) {
                        return Arrays.asList(corpus.toFile());
                    }
                };
            }

            @Override
            public boolean isDataFlavorSupported(DataFlavor flavor) {
                // Answers from the same file-list Transferable that getTransferable returns.
                return getTransferable().isDataFlavorSupported(flavor);
            }

            @Override
            public void acceptDrop(int action) {
            }

            @Override
            public void dropComplete(boolean success) {
            }
        }));
        // The dropped file lands in the field as its canonical path, and because that file exists,
        // Load becomes enabled.
        assertEquals(corpus.toFile().getCanonicalPath(), onEdt(() -> input.getText()));
        assertTrue(onEdt(() -> button("Load").isEnabled()));
    }
}
