/*
 * Shows a whitespace-separated, column-based corpus file in a window with four tabs: a paged table
 * of the loaded lines, export settings, combine settings, and per-tag counts. Pressing Load reads
 * every line, gets summary numbers from CorpusSimpleStats, and derives the column titles from the
 * smallest column count it reports. It then enables the disabled controls and draws the first
 * page. The paging fields startLineNumber, page, pageSize and selectedLine are shared by the
 * navigation handlers and showPage. Save and Calculate work on lineTokens, a full parse of every
 * line that is built on first use and dropped again by each Load. Nothing but the path field and
 * drag-and-drop works before a Load, because the constructor leaves the other controls disabled.
 */
package iust.nlp.corpusutils.gui;

import iust.nlp.corpusutils.stats.CorpusSimpleStats;
import iust.nlp.corpusutils.stats.CorpusStatistics;
import iust.tools.data.DataConverter;
import iust.tools.file.FileTools;

import java.awt.Color;
import java.awt.Container;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JSpinner;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.SpinnerNumberModel;
import javax.swing.SwingConstants;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.LineBorder;
import javax.swing.border.TitledBorder;
import javax.swing.event.CaretEvent;
import javax.swing.event.CaretListener;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.table.DefaultTableModel;

public class CorpusUtilsGui extends JFrame {
	private static final long serialVersionUID = 1054723278188950025L;

	/**
	 * Builds only the widgets; lines, columnTitles and lineTokens stay unset until the first Load,
	 * so no handler that reads them can run earlier.
	 */
	public CorpusUtilsGui() {		
		initComponents();		
	}
	
	/**
	 * Index in lines of the first table row. Load sets it to 0, paging moves it by pageSize, and a
	 * page-size change sets it to page*pageSize, so it is always a multiple of the current
	 * pageSize.
	 */
	int startLineNumber=0;
	/**
	 * Absolute line index of the chosen row. A table click sets it, and so does each page move,
	 * which puts it on the first row of the new page. spnPageSizeStateChanged uses it to decide
	 * which page to show.
	 */
	int selectedLine=0;
	/**
	 * Zero-based page number; it always equals startLineNumber / pageSize.
	 */
	int page=0;
	/**
	 * Rows per table page. It starts at 100 while the spinner model starts at 10, and Load brings
	 * both to 100.
	 */
	int pageSize=100;
	/**
	 * Raw file lines as returned by DataConverter, blank lines included; its size is the
	 * denominator of every percentage here.
	 */
	ArrayList<String> lines;
	/**
	 * One title per column. The length is the minimumCols value from the stats, index 0 is "Data"
	 * and index i is "Tag i".
	 */
	String[] columnTitles;
	/**
	 * Parsed grid, one row per line and one cell per title. Null means it must be rebuilt from
	 * lines; Load sets it to null.
	 */
	String[][] lineTokens=null;
	
	/**
	 * Called by Save and Calculate so that the whole file is parsed at most once per Load, however
	 * often they run.
	 */
	private void refillLineTokens()
	{
		if(lineTokens==null)
			fillLineTokens();
	}
	/**
	 * Splits each trimmed line on single whitespace characters into columnTitles.length cells. A
	 * blank line becomes a row of empty strings, which Calculate skips and Save writes out as
	 * empty values.
	 */
	private void fillLineTokens()
	{
		lineTokens=new String[lines.size()][columnTitles.length];
		for(int i=0; i<lines.size(); i++) {
			String[] parts=lines.get(i).trim().split("\\s");
			if(parts[0].length()==0){
				for(int j=0; j<columnTitles.length; j++) 
					lineTokens[i][j]="";
			}
			else{
				// extra leading tokens are joined into the data column
				int dataCols=parts.length-columnTitles.length+1;
				// Worked case with three titles: "New York B-LOC NNP" splits into four parts,
				// dataCols is 4-3+1 = 2, the data cell is "New York" and the tag cells are "B-LOC"
				// and "NNP".
				if(dataCols==1)
					lineTokens[i][0]=parts[0];
				else
					lineTokens[i][0]=DataConverter.arrayToString(parts, 0, dataCols, " ").toString();
				// Tag cells take the tokens that follow the data tokens, in order, so the tags are
				// read from the right end of the line.
				for(int j=1; j<columnTitles.length; j++) {
					lineTokens[i][j]=parts[j+dataCols-1];
				}
			}
		}
	}

	/**
	 * Loads the file named in txtInput and resets the whole view. It reads the lines, builds the
	 * stats, optionally shows them in a StatViewer window, then prepares titles, combo boxes and
	 * the first page.
	 */
	private void btnLoadActionPerformed(ActionEvent e) {
		lines=DataConverter.getFileContentsAsLines(txtInput.getText());
		// The stats are computed before any parsing because minimumCols sets the width of both the
		// table and lineTokens.
		CorpusStatistics stats=CorpusSimpleStats.getStats(lines);
		if(chkStatistics.isSelected()){
			// The viewer is disposed on close so that shutting it leaves the main window running.
			StatViewer statViewer=new StatViewer(stats.toString());
			statViewer.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
			statViewer.setVisible(true);
		}
		// Dropping the old grid forces Save and Calculate to parse the newly read lines.
		lineTokens=null;
		// Locking the path field keeps the name that Save later extends with the output suffix.
		txtInput.setEnabled(false);
		lblPage.setEnabled(true);
		btnPreviousPage.setEnabled(true);
		btnNextPage.setEnabled(true);
		lblLine.setEnabled(true);
		lblLine.setEnabled(true);
		lblPageSize.setEnabled(true);
		spnPageSize.setEnabled(true);
		rdiDelimJoin.setEnabled(true);
		lblDelim.setEnabled(true);
		txtDelim.setEnabled(true);
		rdiTokenizedCombiner.setEnabled(true);
		txtTokenizedFile.setEnabled(true);
		rdiSimpleOneCol.setEnabled(true);
		rdiOtherFileCombine.setEnabled(true);
		lblSimpleCol.setEnabled(true);
		cmbSimpleCol.setEnabled(true);
		lblNewLinePattern.setEnabled(true);
		txtNewLinePatternFrom.setEnabled(true);
		txtNewLinePatternTo.setEnabled(true);
		lblArrow.setEnabled(true);
		lblOutputFile.setEnabled(true);
		chkWindowsFormat.setEnabled(true);
		chkSpaceSeparator.setEnabled(true);
		chkReplaceYaAndKaf.setEnabled(true);
		txtOutput.setEnabled(true);
		btnSave.setEnabled(true);
		lblNumberOfWords.setEnabled(true);
		lblNumberOfBlankLines.setEnabled(true);
		lblNumberOfTags.setEnabled(true);
		lblTag.setEnabled(true);
		cmbTag.setEnabled(true);
		chkIOB.setEnabled(true);
		lblTagTypes.setEnabled(true);
		lblTagTypes.setText("Tag types: 0");
		tblTagStats.setEnabled(true);
		btnCalculate.setEnabled(true);
		// For example, a minimumCols of 3 gives {"Data", "Tag 1", "Tag 2"}, and cmbSimpleCol then
		// offers all three.
		columnTitles=new String[stats.minimumCols];
		columnTitles[0]="Data";
		for(int i=1; i<columnTitles.length; i++) {
			columnTitles[i]="Tag "+i;
		}
		cmbSimpleCol.setModel(new DefaultComboBoxModel<>(columnTitles));
		// The tag list leaves out "Data", so cmbTag index i stands for column i+1; Calculate
		// depends on this offset.
		String[] tagTitles=new String[stats.minimumCols-1];
		System.arraycopy(columnTitles, 1, tagTitles, 0, tagTitles.length);
		cmbTag.setModel(new DefaultComboBoxModel<>(tagTitles));
		lblNumberOfWords.setText("Number of words: "+stats.numberOfLines);
		// Percent of all lines, e.g. 50 blank lines out of 1000 is shown as 5.0%.
		lblNumberOfBlankLines.setText("Number of blanl lines: "+stats.numberOfBlankLines+" ("+stats.numberOfBlankLines*100.0f/stats.numberOfLines+"%)");
		lblNumberOfTags.setText("Number of tags: "+ (columnTitles.length-1));
		// An empty model with the new headers is put in place before showPage fills in the rows.
		tblFileColumns.setModel(new DefaultTableModel(new Object[0][], columnTitles));
		// The labels are reset to match the paging reset below.
		lblLine.setText("Line: 0");
		lblPage.setText("Page: 0");
		// A Load starts from line 0. Changing the spinner value fires spnPageSizeStateChanged,
		// which runs showPage with selectedLine. The resets below then force page 0 at size 100.
		selectedLine=0;
		spnPageSize.setValue(100);
		startLineNumber=0;
		page=0;
		pageSize=100;
		showPage();
	}
	/**
	 * Renders the current page straight from lines into a new table model. It parses each line the
	 * same way fillLineTokens does, but a blank line shows "<BLANK>" in every cell instead of
	 * empty strings. It does not touch lineTokens.
	 */
	private void showPage()
	{
		// The smaller of pageSize and the lines left: with 250 lines, size 100 and start 200 it
		// draws 50 rows.
		int bound=pageSize<lines.size()-startLineNumber? pageSize : lines.size()-startLineNumber;
		String[][] tableContents=new String[bound][columnTitles.length];
		for(int i=startLineNumber; i<startLineNumber + bound; i++) {
			String[] parts=lines.get(i).trim().split("\\s");
			if(parts[0].length()==0){
				for(int j=0; j<columnTitles.length; j++) 
					tableContents[i-startLineNumber][j]="<BLANK>";
			}
			else{
				int dataCols=parts.length - columnTitles.length+1;
				if(dataCols==1)
					tableContents[i - startLineNumber][0]=parts[0];
				else
					tableContents[i - startLineNumber][0]=DataConverter.arrayToString(parts, 0, dataCols, " ").toString();
				for(int j=1; j<columnTitles.length; j++) {
					tableContents[i - startLineNumber][j]=parts[j + dataCols - 1];
				}
			}
		}
		// Replacing the model clears any row selection, so callers that need a highlight set it
		// afterwards.
		tblFileColumns.setModel(new DefaultTableModel(tableContents, columnTitles));		
	}

	/**
	 * Moves one page forward and selects the first line of that page.
	 */
	private void btnNextPageActionPerformed(ActionEvent e) {
		// Advances only while the next page starts at a line that exists.
		if(startLineNumber+pageSize < lines.size()) {
			startLineNumber+=pageSize;
			page++;
			// Keeping selectedLine on the page start lets a later page-size change return to this
			// spot.
			selectedLine=startLineNumber;
			lblLine.setText("Line: "+startLineNumber);
			lblPage.setText("Page: "+page);
			showPage();
		}
	}

	/**
	 * Because startLineNumber is a multiple of pageSize, stepping back lands exactly on 0 at the
	 * first page and stops there.
	 */
	private void btnPreviousPageActionPerformed(ActionEvent e) {
		if(startLineNumber-pageSize>=0){
			startLineNumber-=pageSize;
			page--;
			selectedLine=startLineNumber;
			lblLine.setText("Line: "+startLineNumber);
			lblPage.setText("Page: "+page);
			showPage();
		}
	}

	/**
	 * Recomputes the page so that selectedLine stays visible at the new size, then highlights it.
	 * For example, selectedLine 257 with size 100 gives page 2, start 200 and highlighted row 57.
	 */
	private void spnPageSizeStateChanged(ChangeEvent e) {
		// The spinner model has a minimum of 10, so the divisor below is never zero.
		pageSize=(Integer)spnPageSize.getValue();
		page=selectedLine/pageSize;
		startLineNumber=page*pageSize;
		lblPage.setText("Page: "+page);
		showPage();
		// The row is always within [0, pageSize) because startLineNumber is the page start that
		// contains selectedLine.
		int selectedRow=selectedLine-startLineNumber;
		tblFileColumns.setRowSelectionInterval(selectedRow,selectedRow);
	}

	private void scrollPane1MouseClicked(MouseEvent e) {
		
	}

	/**
	 * Turns the clicked row, which is relative to the page, into an absolute line index, e.g. row
	 * 7 on the page starting at 300 gives 307.
	 */
	private void tblFileColumnsMouseClicked(MouseEvent e) {
		selectedLine=startLineNumber+tblFileColumns.getSelectedRow();
		lblLine.setText("Line: "+selectedLine);
	}

	/**
	 * The two output-mode buttons are not in a ButtonGroup, so each handler clears the other one
	 * to keep exactly one selected.
	 */
	private void rdiDelimJoinActionPerformed(ActionEvent e) {
		rdiSimpleOneCol.setSelected(false);
		rdiDelimJoin.setSelected(true);
	}

	/**
	 * Choosing the tokenized-file mode turns off all the controls that pick columns from another
	 * file.
	 */
	private void rdiTokenizedCombinerActionPerformed(ActionEvent e) {
		rdiTokenizedCombiner.setSelected(true);
		rdiOtherFileCombine.setSelected(false);
		cmbFileForMix.setEnabled(false);
		cmbColForMix.setEnabled(false);
		btnAdd.setEnabled(false);
		btnRemove.setEnabled(false);
		tblFileMix.setEnabled(false);
	}

	/**
	 * Selecting one-column output makes Save read cmbSimpleCol and apply the new-line pattern.
	 */
	private void rdiSimpleOneColActionPerformed(ActionEvent e) {
		rdiSimpleOneCol.setSelected(true);
		rdiDelimJoin.setSelected(false);
	}

	/**
	 * Choosing the other-file mode turns those column-mixing controls back on.
	 */
	private void rdiOtherFileCombineActionPerformed(ActionEvent e) {
		rdiTokenizedCombiner.setSelected(false);
		rdiOtherFileCombine.setSelected(true);
		cmbFileForMix.setEnabled(true);
		cmbColForMix.setEnabled(true);
		btnAdd.setEnabled(true);
		btnRemove.setEnabled(true);
		tblFileMix.setEnabled(true);
	}

	private void txtOutputPropertyChange(PropertyChangeEvent e) {

	}

	/**
	 * Save is enabled only for a suffix that is not empty and has no '.', '/', ':', space or
	 * backslash, because Save appends it to the input path after a dot. "export" passes; "a/b" or
	 * "x y" disables Save.
	 */
	private void txtOutputCaretUpdate(CaretEvent e) {
		String in=txtOutput.getText().trim();
		if(in.length()==0)
			btnSave.setEnabled(false);
		else {
			if(in.indexOf('.')>-1){
				btnSave.setEnabled(false);
			}
			else if(in.indexOf('/')>-1){
				btnSave.setEnabled(false);
			}
			else if(in.indexOf(':')>-1){
				btnSave.setEnabled(false);
			}
			else if(in.indexOf(' ')>-1){
				btnSave.setEnabled(false);
			}
			else if(in.indexOf('\\')>-1){
				btnSave.setEnabled(false);
			}
			else {
				btnSave.setEnabled(true);
			}
		}
	}

	/**
	 * Counts how often each distinct value occurs in the chosen tag column of the full parse and
	 * shows the counts in tblTagStats.
	 */
	private void btnCalculateActionPerformed(ActionEvent e) {
		refillLineTokens();
		// The +1 skips the Data column that cmbTag does not list.
		int tagCol=cmbTag.getSelectedIndex()+1;
		// Counts are indexed by the order in which a tag is first seen, and there are no more
		// distinct tag values than lines.
		int[] tagTypes=new int[lineTokens.length];
		// The next free slot in tagTypes; it rises by one each time a new tag value is seen.
		int lastTagTypeIndex=0;
		HashMap<String,Integer> tagIndexes=new HashMap<String,Integer>(10);
		boolean iob=chkIOB.isSelected();
		for(int i=0; i<lineTokens.length; i++) {
			String tag=lineTokens[i][tagCol];
			// Blank lines give empty cells and are skipped here, but they still count in the
			// percentage denominator below.
			if(tag.trim().length() == 0)
				continue;
			// With IOB on, "B-PER" and "I-PER" are both counted as "PER", while values such as "O"
			// stay as they are.
			if(iob){
				if(tag.startsWith("I-") || tag.startsWith("B-"))
					tag=tag.substring(2);
			}
			// A new value takes the next slot, so the first three new tags get slots 0, 1 and 2.
			Integer tagIndex=tagIndexes.get(tag);
			if(tagIndex==null){
				tagIndex=lastTagTypeIndex++;
				tagIndexes.put(tag,tagIndex);
			}
			tagTypes[tagIndex]++;
		}
		String[] titles={"Tag","Occurences","Percent"};
		String[][] tableContents=new String[tagIndexes.size()][3];
		// Rows appear in HashMap iteration order, not in first-seen order or by count.
		Iterator<String> tags=tagIndexes.keySet().iterator();
		for(int i=0; i<tableContents.length; i++) {
			tableContents[i][0]=tags.next();
			int occ=tagTypes[tagIndexes.get(tableContents[i][0])];
			tableContents[i][1]=Integer.toString(occ);
			// Share of all lines, blank ones included: a tag seen 180 times in 1000 lines shows
			// 18.0.
			tableContents[i][2]=Float.toString(occ*100.0f/lines.size());
		}
		lblTagTypes.setText("Tag types: "+tableContents.length);
		tblTagStats.setModel(new DefaultTableModel(tableContents,titles));
	}

	/**
	 * Load is enabled only while the trimmed text names an existing path; File.exists is true for
	 * directories as well as files.
	 */
	private void txtInputCaretUpdate(CaretEvent e) {
		if(txtInput.getText().trim().length()>0){
			File file=new File(txtInput.getText().trim());
			if(file.exists())
				btnLoad.setEnabled(true);
			else
				btnLoad.setEnabled(false);
		} else
			btnLoad.setEnabled(false);
	}

	/**
	 * Builds the whole output in a StringBuilder from lineTokens, applies the optional new-line
	 * pattern, and writes it next to the input file under the chosen suffix. The text format
	 * depends on which output mode is selected.
	 */
	private void btnSaveActionPerformed(ActionEvent e) {
		refillLineTokens();
		StringBuilder builder=new StringBuilder();
		String delim=txtDelim.getText();
		// Without the Windows option, each line ends in a line feed.
		String newLine="\n";
		if(chkWindowsFormat.isSelected())
			newLine="\r\n";
		String colSeparator="\t";
		if(chkSpaceSeparator.isSelected())
			colSeparator=" ";
		boolean replaceYaAndKaf=chkReplaceYaAndKaf.isSelected();
		// The Data column is used unless one-column mode is on, where the combo index maps
		// straight to a column, since cmbSimpleCol was built from columnTitles.
		int dataCol=0;
		if(rdiSimpleOneCol.isSelected())
			dataCol=cmbSimpleCol.getSelectedIndex();
		for(int i=0; i<lineTokens.length; i++) {
			String data=lineTokens[i][dataCol];
			// Multiword data values were joined with spaces during parsing; they get the delimiter
			// here so that each value is one token, e.g. "New York" with "~" becomes "New~York".
			if(data.contains(" ")){
				data=DataConverter.replacement(data, " ", delim);
			}
			// Replaces Arabic yeh and kaf with their Persian letter forms in every written value.
			if(replaceYaAndKaf) {
				data=data.replace('ي','ی');
				data=data.replace('ك','ک');
			}
			// Delimiter-join mode writes one output line per input line: the data value, the
			// column separator, then the tag cells from index 1 joined by arrayToString with the
			// same separator, then the line ending.
			if(rdiDelimJoin.isSelected()){
				builder.append(data).append(colSeparator).append(DataConverter.arrayToString(lineTokens[i], 1, lineTokens[i].length-1,colSeparator)).append(newLine);
			}
			else {
				// One-column mode writes every value on a single line with a space after each;
				// only the pattern step below adds line breaks. Blank lines give an empty value,
				// so they show up as two spaces in a row.
				builder.append(data).append(' ');
			}
		}
		String textToWrite=builder.toString();
		// The To text has each '@' replaced by the chosen line ending before it is used as the
		// replacement for the From text across the whole output, so with the defaults "##" becomes
		// "#", a line ending, then "#".
		if(rdiSimpleOneCol.isSelected()){
			String from=txtNewLinePatternFrom.getText();
			String to=txtNewLinePatternTo.getText();
			to=DataConverter.replacement(to, "@", newLine);
			textToWrite=DataConverter.replacement(textToWrite, from, to);
		}
		// For example, input "/data/corpus.txt" with suffix "export" is written to
		// "/data/corpus.txt.export".
		String fileAddress=txtInput.getText().trim()+"."+txtOutput.getText();
		FileTools.writeFileContentsFromString(fileAddress, textToWrite);
		// The confirmation appears only after the write call returns.
		JOptionPane.showMessageDialog(this, "Saved!");
	}

	/**
	 * Creates every widget and lays out the four tabs with GridBagLayout. It wires each listener
	 * to its handler method and registers drag-and-drop on three path fields. Apart from the path
	 * field, the check boxes and the mode buttons, most controls start disabled and are enabled by
	 * a Load.
	 */
	private void initComponents() {
		tbpMain = new JTabbedPane();
		pnlOpen = new JPanel();
		lblInputFile = new JLabel();
		txtInput = new JTextField();
		btnLoad = new JButton();
		chkStatistics = new JCheckBox();
		chkTab = new JCheckBox();
		lblPage = new JLabel();
		pnlNextPre = new JPanel();
		btnPreviousPage = new JButton();
		btnNextPage = new JButton();
		lblLine = new JLabel();
		lblPageSize = new JLabel();
		spnPageSize = new JSpinner();
		scrollPane1 = new JScrollPane();
		tblFileColumns = new JTable();
		pnlExport = new JPanel();
		rdiDelimJoin = new JRadioButton();
		lblDelim = new JLabel();
		txtDelim = new JTextField();
		chkWindowsFormat = new JCheckBox();
		chkSpaceSeparator = new JCheckBox();
		chkReplaceYaAndKaf = new JCheckBox();
		lblOutputFile = new JLabel();
		txtOutput = new JTextField();
		btnSave = new JButton();
		pnlOneColumn = new JPanel();
		pnlNewLinePattern = new JPanel();
		txtNewLinePatternFrom = new JTextField();
		lblArrow = new JLabel();
		txtNewLinePatternTo = new JTextField();
		rdiSimpleOneCol = new JRadioButton();
		lblSimpleCol = new JLabel();
		cmbSimpleCol = new JComboBox<>();
		lblNewLinePattern = new JLabel();
		pnlCombine = new JPanel();
		rdiTokenizedCombiner = new JRadioButton();
		txtTokenizedFile = new JTextField();
		rdiOtherFileCombine = new JRadioButton();
		txtOtherFile = new JTextField();
		cmbFileForMix = new JComboBox<>();
		cmbColForMix = new JComboBox<>();
		btnAdd = new JButton();
		btnRemove = new JButton();
		scrFileMix = new JScrollPane();
		tblFileMix = new JTable();
		pnlTagStatistics = new JPanel();
		lblNumberOfWords = new JLabel();
		lblNumberOfBlankLines = new JLabel();
		lblNumberOfTags = new JLabel();
		lblTag = new JLabel();
		cmbTag = new JComboBox<>();
		chkIOB = new JCheckBox();
		btnCalculate = new JButton();
		lblTagTypes = new JLabel();
		scrollPane2 = new JScrollPane();
		tblTagStats = new JTable();

		setTitle("Corpus Viewer");
		Container contentPane = getContentPane();
		contentPane.setLayout(new GridBagLayout());
		((GridBagLayout) contentPane.getLayout()).columnWidths = new int[] {0, 0};
		((GridBagLayout) contentPane.getLayout()).rowHeights = new int[] {0, 0};
		((GridBagLayout) contentPane.getLayout()).columnWeights = new double[] {0.0, 1.0E-4};
		((GridBagLayout) contentPane.getLayout()).rowWeights = new double[] {0.0, 1.0E-4};

		//======== pnlOpen ========
		{
			// Sets a titled, bottom-centred red caption border on this panel. The listener added
			// after it throws a RuntimeException whenever the panel's border property changes
			// again, so this border must not be replaced later.
			pnlOpen.setBorder(new CompoundBorder(
				new TitledBorder(new EmptyBorder(0, 0, 0, 0),
					"JFormDesigner Evaluation", TitledBorder.CENTER,
					TitledBorder.BOTTOM, new Font("Dialog", Font.BOLD, 12),
					Color.red), pnlOpen.getBorder())); pnlOpen.addPropertyChangeListener(new java.beans.PropertyChangeListener(){public void propertyChange(java.beans.PropertyChangeEvent e){if("border".equals(e.getPropertyName()))throw new RuntimeException();}});
			pnlOpen.setLayout(new GridBagLayout());
			((GridBagLayout) pnlOpen.getLayout()).columnWidths = new int[] {0, 0, 0, 0, 0};
			((GridBagLayout) pnlOpen.getLayout()).rowHeights = new int[] {0, 0, 0, 0, 0, 0};
			((GridBagLayout) pnlOpen.getLayout()).columnWeights = new double[] {0.0, 0.0, 0.0, 0.0, 1.0E-4};
			((GridBagLayout) pnlOpen.getLayout()).rowWeights = new double[] {0.0, 0.0, 0.0, 0.0, 0.0, 1.0E-4};

			//---- lblInputFile ----
			lblInputFile.setText("Main Input File:");
			pnlOpen.add(lblInputFile, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0,
				GridBagConstraints.CENTER, GridBagConstraints.BOTH,
				new Insets(3, 3, 8, 8), 0, 0));

			//---- txtInput ----
			txtInput.setToolTipText("File address");
			txtInput.addCaretListener(new CaretListener() {
				@Override
				public void caretUpdate(CaretEvent e) {
					txtInputCaretUpdate(e);
				}
			});
			// A horizontal weight of 100 lets the path field take the spare width of the row.
			pnlOpen.add(txtInput, new GridBagConstraints(1, 0, 2, 1, 100.0, 0.0,
				GridBagConstraints.CENTER, GridBagConstraints.BOTH,
				new Insets(3, 3, 8, 8), 0, 0));

			//---- btnLoad ----
			btnLoad.setText("Load");
			// Load stays disabled until the caret listener finds that the typed path exists.
			btnLoad.setEnabled(false);
			btnLoad.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					btnLoadActionPerformed(e);
				}
			});
			pnlOpen.add(btnLoad, new GridBagConstraints(3, 0, 1, 1, 0.0, 0.0,
				GridBagConstraints.CENTER, GridBagConstraints.BOTH,
				new Insets(3, 3, 8, 3), 0, 0));

			//---- chkStatistics ----
			chkStatistics.setText("Show Statistics");
			pnlOpen.add(chkStatistics, new GridBagConstraints(0, 1, 2, 1, 0.0, 0.0,
				GridBagConstraints.CENTER, GridBagConstraints.BOTH,
				new Insets(3, 3, 8, 8), 0, 0));

			//---- chkTab ----
			chkTab.setText("Sperated by TAB character");
			pnlOpen.add(chkTab, new GridBagConstraints(2, 1, 2, 1, 0.0, 0.0,
				GridBagConstraints.CENTER, GridBagConstraints.BOTH,
				new Insets(3, 3, 8, 3), 0, 0));

			//---- lblPage ----
			lblPage.setText("Page: 0");
			lblPage.setEnabled(false);
			pnlOpen.add(lblPage, new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0,
				GridBagConstraints.CENTER, GridBagConstraints.BOTH,
				new Insets(3, 3, 8, 8), 0, 0));

			//======== pnlNextPre ========
			{
				// A one-row grid with a gap of 3 makes Previous and Next the same width.
				pnlNextPre.setLayout(new GridLayout(1, 0, 3, 0));

				//---- btnPreviousPage ----
				btnPreviousPage.setText("Previous");
				btnPreviousPage.setEnabled(false);
				btnPreviousPage.addActionListener(new ActionListener() {
					@Override
					public void actionPerformed(ActionEvent e) {
						btnPreviousPageActionPerformed(e);
					}
				});
				pnlNextPre.add(btnPreviousPage);

				//---- btnNextPage ----
				btnNextPage.setText("Next");
				btnNextPage.setEnabled(false);
				btnNextPage.addActionListener(new ActionListener() {
					@Override
					public void actionPerformed(ActionEvent e) {
						btnNextPageActionPerformed(e);
					}
				});
				pnlNextPre.add(btnNextPage);
			}
			pnlOpen.add(pnlNextPre, new GridBagConstraints(2, 2, 2, 1, 0.0, 0.0,
				GridBagConstraints.CENTER, GridBagConstraints.BOTH,
				new Insets(0, 0, 5, 0), 0, 0));

			//---- lblLine ----
			lblLine.setText("Line: 0");
			lblLine.setEnabled(false);
			lblLine.setForeground(new Color(105, 24, 105));
			pnlOpen.add(lblLine, new GridBagConstraints(0, 3, 1, 1, 0.0, 0.0,
				GridBagConstraints.CENTER, GridBagConstraints.BOTH,
				new Insets(3, 3, 8, 8), 0, 0));

			//---- lblPageSize ----
			lblPageSize.setText("Page size:");
			lblPageSize.setEnabled(false);
			pnlOpen.add(lblPageSize, new GridBagConstraints(2, 3, 1, 1, 0.0, 0.0,
				GridBagConstraints.CENTER, GridBagConstraints.BOTH,
				new Insets(3, 3, 8, 8), 0, 0));

			//---- spnPageSize ----
			spnPageSize.setModel(new SpinnerNumberModel(10, 10, 10000, 1));
			spnPageSize.setEnabled(false);
			spnPageSize.addChangeListener(new ChangeListener() {
				@Override
				public void stateChanged(ChangeEvent e) {
					spnPageSizeStateChanged(e);
				}
			});
			pnlOpen.add(spnPageSize, new GridBagConstraints(3, 3, 1, 1, 0.0, 0.0,
				GridBagConstraints.CENTER, GridBagConstraints.BOTH,
				new Insets(3, 3, 8, 3), 0, 0));

			//======== scrollPane1 ========
			{
				scrollPane1.addMouseListener(new MouseAdapter() {
					@Override
					public void mouseClicked(MouseEvent e) {
						scrollPane1MouseClicked(e);
					}
				});

				//---- tblFileColumns ----
				tblFileColumns.setModel(new DefaultTableModel(
					new Object[][] {
					},
					new String[] {
						"Col 1"
					}
				));
				// With single selection, getSelectedRow stands for exactly one line when the
				// selectedLine handler runs.
				tblFileColumns.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
				tblFileColumns.addMouseListener(new MouseAdapter() {
					@Override
					public void mouseClicked(MouseEvent e) {
						tblFileColumnsMouseClicked(e);
					}
				});
				scrollPane1.setViewportView(tblFileColumns);
			}
			// The large weights make the table take the space the window gains on resize.
			pnlOpen.add(scrollPane1, new GridBagConstraints(0, 4, 4, 1, 100.0, 200.0,
				GridBagConstraints.CENTER, GridBagConstraints.BOTH,
				new Insets(3, 3, 3, 3), 0, 0));
		}
		tbpMain.addTab("Load File", pnlOpen);


		//======== pnlExport ========
		{
			pnlExport.setLayout(new GridBagLayout());
			((GridBagLayout) pnlExport.getLayout()).columnWidths = new int[] {0, 0, 0, 0};
			((GridBagLayout) pnlExport.getLayout()).rowHeights = new int[] {0, 0, 0, 0, 0, 0};
			((GridBagLayout) pnlExport.getLayout()).columnWeights = new double[] {0.0, 0.0, 0.0, 1.0E-4};
			((GridBagLayout) pnlExport.getLayout()).rowWeights = new double[] {0.0, 0.0, 0.0, 0.0, 0.0, 1.0E-4};

			//---- rdiDelimJoin ----
			rdiDelimJoin.setText("Simple delimeter join");
			// Delimiter-join is the default mode, so Save writes a tab-separated table unless
			// one-column output is chosen.
			rdiDelimJoin.setSelected(true);
			rdiDelimJoin.setEnabled(false);
			rdiDelimJoin.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					rdiDelimJoinActionPerformed(e);
					rdiDelimJoinActionPerformed(e);
				}
			});
			pnlExport.add(rdiDelimJoin, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0,
				GridBagConstraints.CENTER, GridBagConstraints.BOTH,
				new Insets(3, 3, 8, 8), 0, 0));

			//---- lblDelim ----
			lblDelim.setText("Delimeter:");
			lblDelim.setEnabled(false);
			pnlExport.add(lblDelim, new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0,
				GridBagConstraints.CENTER, GridBagConstraints.BOTH,
				new Insets(3, 3, 8, 8), 0, 0));

			//---- txtDelim ----
			txtDelim.setText("~");
			txtDelim.setEnabled(false);
			pnlExport.add(txtDelim, new GridBagConstraints(2, 0, 1, 1, 0.0, 0.0,
				GridBagConstraints.CENTER, GridBagConstraints.BOTH,
				new Insets(3, 3, 8, 3), 0, 0));

			//---- chkWindowsFormat ----
			chkWindowsFormat.setText("Windows new line format");
			// On by default, so Save ends lines with CR LF unless this is cleared.
			chkWindowsFormat.setSelected(true);
			chkWindowsFormat.setEnabled(false);
			pnlExport.add(chkWindowsFormat, new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0,
				GridBagConstraints.CENTER, GridBagConstraints.BOTH,
				new Insets(3, 3, 8, 8), 0, 0));

			//---- chkSpaceSeparator ----
			chkSpaceSeparator.setText("Use space as column separator");
			chkSpaceSeparator.setEnabled(false);
			pnlExport.add(chkSpaceSeparator, new GridBagConstraints(1, 2, 2, 1, 0.0, 0.0,
				GridBagConstraints.CENTER, GridBagConstraints.BOTH,
				new Insets(3, 3, 8, 3), 0, 0));

			//---- chkReplaceYaAndKaf ----
			chkReplaceYaAndKaf.setText("Replace Arabic Kaaf and Ya");
			// On by default, so exported text gets the Persian letter forms unless this is
			// cleared.
			chkReplaceYaAndKaf.setSelected(true);
			chkReplaceYaAndKaf.setEnabled(false);
			pnlExport.add(chkReplaceYaAndKaf, new GridBagConstraints(0, 3, 3, 1, 0.0, 0.0,
				GridBagConstraints.CENTER, GridBagConstraints.BOTH,
				new Insets(3, 3, 8, 3), 0, 0));

			//---- lblOutputFile ----
			lblOutputFile.setText("Output File Extension:");
			lblOutputFile.setEnabled(false);
			pnlExport.add(lblOutputFile, new GridBagConstraints(0, 4, 1, 1, 0.0, 0.0,
				GridBagConstraints.CENTER, GridBagConstraints.BOTH,
				new Insets(3, 3, 3, 8), 0, 0));

			//---- txtOutput ----
			txtOutput.setToolTipText("File address");
			txtOutput.setEnabled(false);
			// The default suffix is valid, and Load enables Save directly, so the caret check only
			// matters once the user edits this field.
			txtOutput.setText("export");
			txtOutput.addPropertyChangeListener("text", new PropertyChangeListener() {
				@Override
				public void propertyChange(PropertyChangeEvent e) {
					txtOutputPropertyChange(e);
				}
			});
			txtOutput.addCaretListener(new CaretListener() {
				@Override
				public void caretUpdate(CaretEvent e) {
					txtOutputCaretUpdate(e);
				}
			});
			pnlExport.add(txtOutput, new GridBagConstraints(1, 4, 1, 1, 70.0, 0.0,
				GridBagConstraints.CENTER, GridBagConstraints.BOTH,
				new Insets(3, 3, 3, 8), 0, 0));

			//---- btnSave ----
			btnSave.setText("Save");
			btnSave.setEnabled(false);
			btnSave.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					btnSaveActionPerformed(e);
				}
			});
			pnlExport.add(btnSave, new GridBagConstraints(2, 4, 1, 1, 0.0, 0.0,
				GridBagConstraints.CENTER, GridBagConstraints.BOTH,
				new Insets(3, 3, 3, 3), 0, 0));

			//======== pnlOneColumn ========
			{
				pnlOneColumn.setBorder(new LineBorder(Color.black));
				pnlOneColumn.setLayout(new GridBagLayout());
				((GridBagLayout) pnlOneColumn.getLayout()).columnWidths = new int[] {0, 0, 0, 0};
				((GridBagLayout) pnlOneColumn.getLayout()).rowHeights = new int[] {0, 0, 0, 0};
				((GridBagLayout) pnlOneColumn.getLayout()).columnWeights = new double[] {0.0, 0.0, 0.0, 1.0E-4};
				((GridBagLayout) pnlOneColumn.getLayout()).rowWeights = new double[] {0.0, 0.0, 0.0, 1.0E-4};

				//======== pnlNewLinePattern ========
				{
					pnlNewLinePattern.setLayout(new GridLayout());

					//---- txtNewLinePatternFrom ----
					txtNewLinePatternFrom.setText("##");
					txtNewLinePatternFrom.setEnabled(false);
					pnlNewLinePattern.add(txtNewLinePatternFrom);

					//---- lblArrow ----
					lblArrow.setText(">>");
					lblArrow.setHorizontalAlignment(SwingConstants.CENTER);
					lblArrow.setEnabled(false);
					pnlNewLinePattern.add(lblArrow);

					//---- txtNewLinePatternTo ----
					txtNewLinePatternTo.setText("#@#");
					txtNewLinePatternTo.setEnabled(false);
					pnlNewLinePattern.add(txtNewLinePatternTo);
				}
				pnlOneColumn.add(pnlNewLinePattern, new GridBagConstraints(0, 2, 3, 1, 0.0, 0.0,
					GridBagConstraints.CENTER, GridBagConstraints.BOTH,
					new Insets(3, 3, 3, 3), 0, 0));

				//---- rdiSimpleOneCol ----
				rdiSimpleOneCol.setText("Just one col in plain text.");
				rdiSimpleOneCol.setEnabled(false);
				rdiSimpleOneCol.addActionListener(new ActionListener() {
					@Override
					public void actionPerformed(ActionEvent e) {
						rdiSimpleOneColActionPerformed(e);
					}
				});
				pnlOneColumn.add(rdiSimpleOneCol, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0,
					GridBagConstraints.CENTER, GridBagConstraints.BOTH,
					new Insets(3, 3, 8, 8), 0, 0));

				//---- lblSimpleCol ----
				lblSimpleCol.setText("Column:");
				lblSimpleCol.setEnabled(false);
				pnlOneColumn.add(lblSimpleCol, new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0,
					GridBagConstraints.CENTER, GridBagConstraints.BOTH,
					new Insets(3, 3, 8, 8), 0, 0));

				//---- cmbSimpleCol ----
				cmbSimpleCol.setModel(new DefaultComboBoxModel<>(new String[] {
					"Col 1"
				}));
				cmbSimpleCol.setEnabled(false);
				pnlOneColumn.add(cmbSimpleCol, new GridBagConstraints(2, 0, 1, 1, 0.0, 0.0,
					GridBagConstraints.CENTER, GridBagConstraints.BOTH,
					new Insets(3, 3, 8, 3), 0, 0));

				//---- lblNewLinePattern ----
				lblNewLinePattern.setText("Place new line in plain text after each (@ means new line) with this pattern:");
				lblNewLinePattern.setEnabled(false);
				pnlOneColumn.add(lblNewLinePattern, new GridBagConstraints(0, 1, 3, 1, 0.0, 0.0,
					GridBagConstraints.CENTER, GridBagConstraints.BOTH,
					new Insets(3, 3, 8, 3), 0, 0));
			}
			pnlExport.add(pnlOneColumn, new GridBagConstraints(0, 1, 3, 1, 0.0, 0.0,
				GridBagConstraints.CENTER, GridBagConstraints.BOTH,
				new Insets(3, 3, 8, 3), 0, 0));
		}
		tbpMain.addTab("Export", pnlExport);


		//======== pnlCombine ========
		{
			pnlCombine.setLayout(new GridBagLayout());
			((GridBagLayout) pnlCombine.getLayout()).columnWidths = new int[] {0, 0, 0};
			((GridBagLayout) pnlCombine.getLayout()).rowHeights = new int[] {0, 0, 0, 0, 0, 0};
			((GridBagLayout) pnlCombine.getLayout()).columnWeights = new double[] {0.0, 0.0, 1.0E-4};
			((GridBagLayout) pnlCombine.getLayout()).rowWeights = new double[] {0.0, 0.0, 0.0, 0.0, 0.0, 1.0E-4};

			//---- rdiTokenizedCombiner ----
			rdiTokenizedCombiner.setText("Combine with toneized file:");
			rdiTokenizedCombiner.setEnabled(false);
			// The tokenized-file mode is selected at start, which is why the other-file controls
			// below start disabled.
			rdiTokenizedCombiner.setSelected(true);
			rdiTokenizedCombiner.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					rdiTokenizedCombinerActionPerformed(e);
				}
			});
			pnlCombine.add(rdiTokenizedCombiner, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0,
				GridBagConstraints.CENTER, GridBagConstraints.BOTH,
				new Insets(0, 0, 5, 5), 0, 0));

			//---- txtTokenizedFile ----
			txtTokenizedFile.setEnabled(false);
			pnlCombine.add(txtTokenizedFile, new GridBagConstraints(1, 0, 1, 1, 200.0, 0.0,
				GridBagConstraints.CENTER, GridBagConstraints.BOTH,
				new Insets(0, 0, 5, 0), 0, 0));

			//---- rdiOtherFileCombine ----
			rdiOtherFileCombine.setText("Combine with other file:");
			rdiOtherFileCombine.setEnabled(false);
			rdiOtherFileCombine.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					rdiOtherFileCombineActionPerformed(e);
				}
			});
			pnlCombine.add(rdiOtherFileCombine, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0,
				GridBagConstraints.CENTER, GridBagConstraints.BOTH,
				new Insets(0, 0, 5, 5), 0, 0));

			//---- txtOtherFile ----
			txtOtherFile.setEnabled(false);
			pnlCombine.add(txtOtherFile, new GridBagConstraints(1, 1, 1, 1, 0.0, 0.0,
				GridBagConstraints.CENTER, GridBagConstraints.BOTH,
				new Insets(0, 0, 5, 0), 0, 0));

			//---- cmbFileForMix ----
			cmbFileForMix.setModel(new DefaultComboBoxModel<>(new String[] {
				"First File",
				"Second File"
			}));
			cmbFileForMix.setEnabled(false);
			pnlCombine.add(cmbFileForMix, new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0,
				GridBagConstraints.CENTER, GridBagConstraints.BOTH,
				new Insets(0, 0, 5, 5), 0, 0));

			//---- cmbColForMix ----
			cmbColForMix.setModel(new DefaultComboBoxModel<>(new String[] {
				"Data"
			}));
			cmbColForMix.setEnabled(false);
			pnlCombine.add(cmbColForMix, new GridBagConstraints(1, 2, 1, 1, 0.0, 0.0,
				GridBagConstraints.CENTER, GridBagConstraints.BOTH,
				new Insets(0, 0, 5, 0), 0, 0));

			//---- btnAdd ----
			btnAdd.setText("Add to last");
			btnAdd.setEnabled(false);
			pnlCombine.add(btnAdd, new GridBagConstraints(0, 3, 1, 1, 0.0, 0.0,
				GridBagConstraints.CENTER, GridBagConstraints.BOTH,
				new Insets(0, 0, 5, 5), 0, 0));

			//---- btnRemove ----
			btnRemove.setText("Remove last");
			btnRemove.setEnabled(false);
			pnlCombine.add(btnRemove, new GridBagConstraints(1, 3, 1, 1, 0.0, 0.0,
				GridBagConstraints.CENTER, GridBagConstraints.BOTH,
				new Insets(0, 0, 5, 0), 0, 0));

			//======== scrFileMix ========
			{

				//---- tblFileMix ----
				tblFileMix.setModel(new DefaultTableModel(
					new Object[][] {
					},
					new String[] {
						"File", "Column", "Example"
					}
				));
				// Stays disabled until the other-file mode is chosen.
				tblFileMix.setEnabled(false);
				scrFileMix.setViewportView(tblFileMix);
			}
			pnlCombine.add(scrFileMix, new GridBagConstraints(0, 4, 2, 1, 0.0, 0.0,
				GridBagConstraints.CENTER, GridBagConstraints.BOTH,
				new Insets(0, 0, 0, 0), 0, 0));
		}
		tbpMain.addTab("Combine", pnlCombine);


		//======== pnlTagStatistics ========
		{
			pnlTagStatistics.setLayout(new GridBagLayout());
			((GridBagLayout) pnlTagStatistics.getLayout()).columnWidths = new int[] {0, 0, 0};
			((GridBagLayout) pnlTagStatistics.getLayout()).rowHeights = new int[] {0, 0, 0, 0, 0, 0, 0, 0};
			((GridBagLayout) pnlTagStatistics.getLayout()).columnWeights = new double[] {0.0, 0.0, 1.0E-4};
			((GridBagLayout) pnlTagStatistics.getLayout()).rowWeights = new double[] {0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 1.0E-4};

			//---- lblNumberOfWords ----
			lblNumberOfWords.setText("Number of words: 0");
			lblNumberOfWords.setEnabled(false);
			pnlTagStatistics.add(lblNumberOfWords, new GridBagConstraints(0, 0, 2, 1, 0.0, 0.0,
				GridBagConstraints.CENTER, GridBagConstraints.BOTH,
				new Insets(0, 0, 5, 0), 0, 0));

			//---- lblNumberOfBlankLines ----
			lblNumberOfBlankLines.setText("Number of blank lines: 0 (0%)");
			lblNumberOfBlankLines.setEnabled(false);
			pnlTagStatistics.add(lblNumberOfBlankLines, new GridBagConstraints(0, 1, 2, 1, 0.0, 0.0,
				GridBagConstraints.CENTER, GridBagConstraints.BOTH,
				new Insets(0, 0, 5, 0), 0, 0));

			//---- lblNumberOfTags ----
			lblNumberOfTags.setText("Number of Tags: 0");
			lblNumberOfTags.setEnabled(false);
			pnlTagStatistics.add(lblNumberOfTags, new GridBagConstraints(0, 2, 2, 1, 0.0, 0.0,
				GridBagConstraints.CENTER, GridBagConstraints.BOTH,
				new Insets(0, 0, 5, 0), 0, 0));

			//---- lblTag ----
			lblTag.setText("Tag:");
			lblTag.setEnabled(false);
			pnlTagStatistics.add(lblTag, new GridBagConstraints(0, 3, 1, 1, 0.0, 0.0,
				GridBagConstraints.CENTER, GridBagConstraints.BOTH,
				new Insets(0, 0, 5, 5), 0, 0));

			//---- cmbTag ----
			cmbTag.setModel(new DefaultComboBoxModel<>(new String[] {
				"Tag 1"
			}));
			cmbTag.setEnabled(false);
			pnlTagStatistics.add(cmbTag, new GridBagConstraints(1, 3, 1, 1, 0.0, 0.0,
				GridBagConstraints.CENTER, GridBagConstraints.BOTH,
				new Insets(0, 0, 5, 0), 0, 0));

			//---- chkIOB ----
			chkIOB.setText("Enable IOB combinations");
			chkIOB.setEnabled(false);
			pnlTagStatistics.add(chkIOB, new GridBagConstraints(0, 4, 1, 1, 0.0, 0.0,
				GridBagConstraints.CENTER, GridBagConstraints.BOTH,
				new Insets(0, 0, 5, 5), 0, 0));

			//---- btnCalculate ----
			btnCalculate.setText("Calculate");
			btnCalculate.setEnabled(false);
			btnCalculate.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					btnCalculateActionPerformed(e);
				}
			});
			pnlTagStatistics.add(btnCalculate, new GridBagConstraints(1, 4, 1, 1, 0.0, 0.0,
				GridBagConstraints.CENTER, GridBagConstraints.BOTH,
				new Insets(0, 0, 5, 0), 0, 0));

			//---- lblTagTypes ----
			lblTagTypes.setText("Tag types: 0");
			lblTagTypes.setEnabled(false);
			lblTagTypes.setHorizontalAlignment(SwingConstants.CENTER);
			pnlTagStatistics.add(lblTagTypes, new GridBagConstraints(0, 5, 2, 1, 0.0, 0.0,
				GridBagConstraints.CENTER, GridBagConstraints.BOTH,
				new Insets(0, 0, 5, 0), 0, 0));

			//======== scrollPane2 ========
			{

				//---- tblTagStats ----
				tblTagStats.setModel(new DefaultTableModel(
					new Object[][] {
					},
					new String[] {
						"Tag", "Occurences", "Percent"
					}
				));
				// Disabled until Load; Calculate later replaces its model.
				tblTagStats.setEnabled(false);
				scrollPane2.setViewportView(tblTagStats);
			}
			// Large weights let the tag table take the space the window gains on resize.
			pnlTagStatistics.add(scrollPane2, new GridBagConstraints(0, 6, 2, 1, 300.0, 300.0,
				GridBagConstraints.CENTER, GridBagConstraints.BOTH,
				new Insets(0, 0, 0, 0), 0, 0));
		}
		tbpMain.addTab("Tag Statistics", pnlTagStatistics);

		contentPane.add(tbpMain, new GridBagConstraints(0, 0, 1, 1, 300.0, 500.0,
			GridBagConstraints.CENTER, GridBagConstraints.BOTH,
			new Insets(0, 0, 0, 0), 0, 0));

        // Dropping a file onto any of these three fields fills it with that file's path.
        setDrop(txtInput);
        setDrop(txtOutput);
        setDrop(txtTokenizedFile);
		// A fixed starting size; the layout weights decide how the tabs share it.
		setSize(500, 600);
	}

	/**
	 * Registers textField as a drop target through FileDrop, passing System.out as its first
	 * argument. Only the first dropped file is used, and its canonical path replaces the field
	 * text. If the canonical path cannot be read, the text is left unchanged.
	 */
	private void setDrop(final JTextField textField)
	{
		new FileDrop( System.out, textField, new FileDrop.Listener()
		{   public void filesDropped( java.io.File[] files )
		{
			if(files.length>0){
				try {
					textField.setText(files[0].getCanonicalPath());
				} catch (IOException ex) {
				}
			}
		}   // end filesDropped
		}); // end FileDrop.Listener

	}
	/**
	 * Closing this frame ends the program, while StatViewer windows only dispose of themselves.
	 */
	public static void main(String args[]){
		CorpusUtilsGui gui=new CorpusUtilsGui();
		gui.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		gui.setVisible(true);
	}
	private JTabbedPane tbpMain;
	private JPanel pnlOpen;
	private JLabel lblInputFile;
	private JTextField txtInput;
	private JButton btnLoad;
	private JCheckBox chkStatistics;
	private JCheckBox chkTab;
	private JLabel lblPage;
	private JPanel pnlNextPre;
	private JButton btnPreviousPage;
	private JButton btnNextPage;
	private JLabel lblLine;
	private JLabel lblPageSize;
	private JSpinner spnPageSize;
	private JScrollPane scrollPane1;
	private JTable tblFileColumns;
	private JPanel pnlExport;
	private JRadioButton rdiDelimJoin;
	private JLabel lblDelim;
	private JTextField txtDelim;
	private JCheckBox chkWindowsFormat;
	private JCheckBox chkSpaceSeparator;
	private JCheckBox chkReplaceYaAndKaf;
	private JLabel lblOutputFile;
	private JTextField txtOutput;
	private JButton btnSave;
	private JPanel pnlOneColumn;
	private JPanel pnlNewLinePattern;
	private JTextField txtNewLinePatternFrom;
	private JLabel lblArrow;
	private JTextField txtNewLinePatternTo;
	private JRadioButton rdiSimpleOneCol;
	private JLabel lblSimpleCol;
	private JComboBox cmbSimpleCol;
	private JLabel lblNewLinePattern;
	private JPanel pnlCombine;
	private JRadioButton rdiTokenizedCombiner;
	private JTextField txtTokenizedFile;
	private JRadioButton rdiOtherFileCombine;
	private JTextField txtOtherFile;
	private JComboBox cmbFileForMix;
	private JComboBox cmbColForMix;
	private JButton btnAdd;
	private JButton btnRemove;
	private JScrollPane scrFileMix;
	private JTable tblFileMix;
	private JPanel pnlTagStatistics;
	private JLabel lblNumberOfWords;
	private JLabel lblNumberOfBlankLines;
	private JLabel lblNumberOfTags;
	private JLabel lblTag;
	private JComboBox cmbTag;
	private JCheckBox chkIOB;
	private JButton btnCalculate;
	private JLabel lblTagTypes;
	private JScrollPane scrollPane2;
	private JTable tblTagStats;
}
