/*
 * Shows a row of column titles (file name, comment, file size, timestamp) above a separator line,
 * laid out in a JGoodies FormLayout. The constructor keeps the dialog and owning row, builds every
 * widget, and then localizes the titles. It then removes the per-attachment detail widgets from
 * the panel, so only the titles and the separator stay visible. dispose drops the two stored
 * references.
 */
package unnamed;

import com.jgoodies.forms.builder.PanelBuilder;
import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;

import java.awt.Color;
import java.util.logging.Logger;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class AttachmentRowPanel2 extends JPanel implements AttachmentComponent {

	private static final Logger logger = Logger.getLogger(AttachmentRowPanel2.class.getName());

	private static final ImageIcon previewIcon = IconLoader.load("FlatIcon_Preview_16x16.icon");
	private static final ImageIcon deleteIcon = IconLoader.load("FlatIcon_AttachDelete_16x16.icon");
	private static final ImageIcon editIcon = IconLoader.load("FlatIcon_Pencil_16x16.icon");
	private static final ImageIcon warningIcon = IconLoader.load("FlatIcon_Warning_16x16.icon");

	/**
	 * Dialog and owning row passed in at construction; both are null after dispose.
	 */
	private AttachmentsDialog2 attachmentContext;
	private AttachmentRow owner;
	/**
	 * Number of rows in the form layout, read once the layout exists; the row spec below defines 4
	 * rows.
	 */
	private int rowCount;

	/**
	 * initComponents must run before initTitles, which sets text on the title labels and reads the
	 * FormLayout back from getLayout(); in the other order both would be null.
	 */
	public AttachmentRowPanel2(AttachmentsDialog2 attachmentContext, AttachmentRow owner) {
		this.attachmentContext = attachmentContext;
		this.owner = owner;

		initComponents();

		initTitles();
	}

	@Override
	public void dispose() {
		// Clearing these lets the panel stop holding the dialog and owner row once the row is torn
		// down; nothing here reads them afterwards.
		attachmentContext = null;
		owner = null;
	}

	private void initTitles() {
		// Each key becomes e.g. "DlgAttachmentsManager.Attachment.Column.FileName.text" in the
		// "Framework" bundle, replacing the bracketed placeholder text set in initComponents.
		fileNameTitleLabel.setText(getLocalizedText("Attachment.Column.FileName"));
		commentTitleLabel.setText(getLocalizedText("Attachment.Column.Comment"));
		fileSizeTitleLabel.setText(getLocalizedText("Attachment.Column.FileSize"));
		timestampTitleLabel.setText(getLocalizedText("Attachment.Column.FileTimestamp"));

		// The builder wraps the existing layout and this panel; it is only used here to read the
		// row count.
		final PanelBuilder builder = new PanelBuilder((FormLayout) getLayout(), this);
		rowCount = builder.getRowCount();

		// undo preview
		remove(fileNameLabel);
		remove(commentLabel);
		remove(editLink);
		remove(fileSizeLabel);
		remove(timestampLabel);
		remove(viewLink);
		remove(deleteLink);
	}

	/**
	 * Same key scheme as the helper in AttachmentSummaryPanel, so both panels share the
	 * DlgAttachmentsManager message entries.
	 */
	private static String getLocalizedText(String keyStr) {
		return Messages2.getString("Framework", "DlgAttachmentsManager." + keyStr + ".text");
	}

	private JLabel fileNameTitleLabel;
	private JLabel commentTitleLabel;
	private JLabel fileSizeTitleLabel;
	private JLabel timestampTitleLabel;
	private SeparatorLine separator;
	private JLabel fileNameLabel;
	private ThemedButton commentLabel;
	private ThemedButton editLink;
	private JLabel fileSizeLabel;
	private JLabel timestampLabel;
	private ThemedButton viewLink;
	private ThemedButton deleteLink;

	/**
	 * Odd column indices hold components and even ones are gaps. The column spec expands to 14
	 * columns: 1 name, 2 gap, 3 comment, 4 gap, 5 edit, 6 gap, 7 size, 8 gap, then "3*(default,
	 * $ugap)" gives 9, 11 and 13 with gaps 10, 12 and 14.
	 */
	private void initComponents() {
		fileNameTitleLabel = new JLabel();
		commentTitleLabel = new JLabel();
		fileSizeTitleLabel = new JLabel();
		timestampTitleLabel = new JLabel();
		separator = new SeparatorLine();
		fileNameLabel = new JLabel();
		commentLabel = new ThemedButton();
		editLink = new ThemedButton();
		fileSizeLabel = new JLabel();
		timestampLabel = new JLabel();
		viewLink = new ThemedButton();
		deleteLink = new ThemedButton();
		CellConstraints cc = new CellConstraints();

		//======== this ========
		setBackground(Color.white);
		// The white background is set but not painted because the panel is transparent, so the
		// parent's background shows through.
		setOpaque(false);
		setName("this");
		// Column 1 stays between 50 and 150 dlu and column 3 takes spare width. The rows are a
		// leading related gap, the titles in row 2, a 2dlu row for the separator, and the detail
		// row 4.
		setLayout(new FormLayout(
			"[50dlu,default,150dlu], $ugap, 10dlu:grow, $lcgap, default, $ugap, [30dlu,default], $lcgap, 3*(default, $ugap)",
			"$rgap, default, 2dlu, fill:default"));

		//---- fileNameTitleLabel ----
		fileNameTitleLabel.setText("[title File name]");
		fileNameTitleLabel.setName("labelTitleFileName");
		add(fileNameTitleLabel, cc.xy(1, 2));

		//---- commentTitleLabel ----
		commentTitleLabel.setText("[title Comment]");
		commentTitleLabel.setName("labelTitleComment");
		add(commentTitleLabel, cc.xy(3, 2));

		//---- fileSizeTitleLabel ----
		fileSizeTitleLabel.setText("[title File size]");
		fileSizeTitleLabel.setName("labelTitleFileSize");
		add(fileSizeTitleLabel, cc.xy(7, 2));

		//---- timestampTitleLabel ----
		timestampTitleLabel.setText("[title Timestamp]");
		timestampTitleLabel.setName("labelTitleTimeStamp");
		add(timestampTitleLabel, cc.xy(9, 2));

		//---- separator ----
		separator.setName("flatSeparator1");
		// Spans columns 1 through 13 in row 3, stopping before the trailing gap column 14.
		add(separator, cc.xywh(1, 3, 13, 1));

		//---- fileNameLabel ----
		fileNameLabel.setText("text");
		fileNameLabel.setName("labelFileName");
		// The detail widgets fill row 4, but initTitles removes them right after construction, so
		// row 4 stays empty in the live panel.
		add(fileNameLabel, cc.xy(1, 4));

		//---- commentLabel ----
		commentLabel.setOpaque(false);
		commentLabel.setText("comment");
		commentLabel.setName("labelComment");
		add(commentLabel, cc.xy(3, 4));

		//---- editLink ----
		editLink.setText("text");
		editLink.setName("linkEdit");
		add(editLink, cc.xy(5, 4));

		//---- fileSizeLabel ----
		fileSizeLabel.setText("text");
		fileSizeLabel.setName("labelFileSize");
		add(fileSizeLabel, cc.xy(7, 4));

		//---- timestampLabel ----
		timestampLabel.setText("text");
		timestampLabel.setName("labelTimestamp");
		add(timestampLabel, cc.xy(9, 4));

		//---- viewLink ----
		viewLink.setText("text");
		viewLink.setName("linkView");
		add(viewLink, cc.xy(11, 4));

		//---- deleteLink ----
		deleteLink.setText("text");
		deleteLink.setName("linkDelete");
		add(deleteLink, cc.xy(13, 4));
	}
}
