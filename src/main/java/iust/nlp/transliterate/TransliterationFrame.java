/*
 * Builds a Swing window that sends the text in the upper area through one of three Transliterator
 * calls and shows the result in the lower area. The layout is a three-row GridBagLayout: the
 * source area is on top, then a row holding three buttons and two checkboxes, then the output
 * area. Each button's listener forwards to a private handler. That handler reads the source text
 * and whichever checkboxes it needs, then replaces the output text.
 */
package iust.nlp.transliterate;

import java.awt.EventQueue;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

public class TransliterationFrame extends JFrame {

    private static final long serialVersionUID = 1L;
    private JButton btnFormed;
    private JButton btnTransliterate;
    private JButton btnUntransliterate;
    private JCheckBox chkLined;
    private JCheckBox chkRetain;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane2;
    private JTextArea txaDest;
    private JTextArea txaSource;

    public TransliterationFrame() {
        initComponents();
    }

    private void initComponents() {

        jScrollPane1 = new JScrollPane();
        txaSource = new JTextArea();
        btnTransliterate = new JButton();
        jScrollPane2 = new JScrollPane();
        txaDest = new JTextArea();
        btnFormed = new JButton();
        chkRetain = new JCheckBox();
        btnUntransliterate = new JButton();
        chkLined = new JCheckBox();

        // Closing the window ends the whole JVM, not just this frame.
        setDefaultCloseOperation(javax.swing.WindowConstants.EXIT_ON_CLOSE);
        setTitle("Arabic Transliteration");
        getContentPane().setLayout(new GridBagLayout());

        txaSource.setColumns(20);
        txaSource.setRows(5);
        jScrollPane1.setViewportView(txaSource);

        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        // Spanning five columns lines the text area up with the five controls in row 1.
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        // Internal padding makes the area at least 300 pixels wider and 100 pixels taller than its
        // minimum size.
        gridBagConstraints.ipadx = 300;
        gridBagConstraints.ipady = 100;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        getContentPane().add(jScrollPane1, gridBagConstraints);

        btnTransliterate.setText("Transliterate");
        // Listeners run on the event dispatch thread, so the transliteration work blocks the
        // window until it returns.
        btnTransliterate.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                btnTransliterateActionPerformed(evt);
            }
        });
        // Row 1 columns, left to right: Transliterate 0, Formed 1, Retain 2, Lined 3,
        // UnTransliterate 4; they are added out of column order.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        getContentPane().add(btnTransliterate, gridBagConstraints);

        txaDest.setColumns(20);
        txaDest.setRows(5);
        jScrollPane2.setViewportView(txaDest);

        // gridy 2 puts the output area below the control row, with the same span and padding as
        // the source area.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 300;
        gridBagConstraints.ipady = 100;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        getContentPane().add(jScrollPane2, gridBagConstraints);

        btnFormed.setText("Formed Transliterate");
        btnFormed.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                btnFormedActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        getContentPane().add(btnFormed, gridBagConstraints);

        // The checkbox has no listener; it is read only when a button handler runs.
        chkRetain.setText("Retain E'rab");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        getContentPane().add(chkRetain, gridBagConstraints);

        btnUntransliterate.setText("UnTransliterate");
        btnUntransliterate.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                btnUntransliterateActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        getContentPane().add(btnUntransliterate, gridBagConstraints);

        // Only the Formed handler reads this box.
        chkLined.setText("Lined Input");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        getContentPane().add(chkLined, gridBagConstraints);

        // pack sizes the frame to the layout's preferred size, including the padding above.
        pack();
    }

    /**
     * Reads the source text and the Retain box, and writes the result's toString into the output
     * area, replacing what was there.
     */
    private void btnTransliterateActionPerformed(final ActionEvent evt) {
        final String output = Transliterator.transliterate(txaSource.getText(),
                chkRetain.isSelected()).toString();
        txaDest.setText(output);
    }

    private void btnFormedActionPerformed(final ActionEvent evt) {
        // The fourth argument is always true here and cannot be changed from the window.
        final String output = Transliterator.formedTransliterate(txaSource.getText(),
                chkRetain.isSelected(), chkLined.isSelected(), true).toString();
        txaDest.setText(output);
    }

    private void btnUntransliterateActionPerformed(final ActionEvent evt) {
        // Neither checkbox affects this call.
        final String output = Transliterator.untransliterate(txaSource.getText()).toString();
        txaDest.setText(output);
    }

    public static void main(final String args[]) {
        // The frame is created on the event dispatch thread, as Swing requires for building
        // components.
        EventQueue.invokeLater(new Runnable() {

            @Override
            public void run() {
                new TransliterationFrame().setVisible(true);
            }
        });
    }
}
