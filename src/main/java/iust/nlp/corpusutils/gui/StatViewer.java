package iust.nlp.corpusutils.gui;

import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.JScrollPane;

/**
 * Window that shows the HTML statistics page of a loaded corpus. The caller sets its close
 * operation and shows it.
 */
public class StatViewer extends JFrame {

	private static final long serialVersionUID = 1L;

	public StatViewer(String html) {
		setTitle("Statistics");
		JEditorPane pane = new JEditorPane("text/html", html);
		pane.setEditable(false);
		getContentPane().add(new JScrollPane(pane));
		setSize(400, 400);
	}
}
