package unnamed;

import com.jgoodies.forms.factories.Borders;
import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;
import com.beltavia.app.tool.InstanceContext;

import java.awt.Color;
import java.awt.Container;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.logging.Logger;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;

/**
 * Same dialog as NetviewerDownloadDialog, but with a DialogHeader2 header and a ButtonBarPanel
 * footer.
 */
public class DownloadDialog2 extends BaseDownloadDialog {
	private static final Logger logger = Logger.getLogger(DownloadDialog2.class
			.getName());

	private BasePanel contentPanel;
	private DialogHeader2 header;
	private BasePanel progressPanel;
	private TableCellLabel descriptionLabel;
	private JProgressBar progressBar;
	private ButtonBarPanel footerPanel;
	private JButton cancelButton;

	public DownloadDialog2(InstanceContext instanceContext,
			String downloadUrl, File targetFile) {
		// The base constructor must call initComponents(), since header is used on the next line.
		// These fields have no initializers, which would otherwise overwrite what it assigned.
		super( instanceContext, downloadUrl, targetFile );
		header.setTitle(Messages2
				.getString("Framework", "dlgDownloadNetviewer.title.text")); //$NON-NLS-1$ //$NON-NLS-2$
		header.setIcon(Messages2
				.getIcon("Resource", "dlgDownloadNetviewer.icon")); //$NON-NLS-1$ //$NON-NLS-2$
	}

	private void onCancel( ActionEvent event) {
		cancelDownload();
	}

	/**
	 * Returns the content panel that contains the progress bar and description field(s) 
	 * of the dialog.
	 * 
	 * @return the content panel of the dialog
	 */
	@Override
	protected JPanel getContentPanel() {
		return contentPanel;
	}

	/**
	 * Returns the component which informs the user about the progress of the download.
	 * @return the component which informs the user about the progress of the download
	 */
	@Override
	protected JLabel getDescriptionLabel() {
		return descriptionLabel;
	}

	/**
	 * Returns the button to cancel the dialog.
	 * @return the button to cancel the dialog.
	 */
	@Override
	protected JButton getCancelButton() {
		return cancelButton;
	}

	@Override
	protected void configureButtons() {
	}


	/**
	 * Returns the progress bar whose value indicates the progress of the download
	 * @return the progress bar whose value indicates the progress of the download
	 */
	@Override
	protected JProgressBar getProgressBar() {
		return progressBar;
	}


	@Override
	protected void initComponents() {
		contentPanel = new BasePanel();
		header = new DialogHeader2();
		progressPanel = new BasePanel();
		descriptionLabel = new TableCellLabel();
		progressBar = new JProgressBar();
		footerPanel = new ButtonBarPanel();
		cancelButton = new JButton();

		CellConstraints cc = new CellConstraints();

		// ======== contentPanel ========
		contentPanel.setBorder( null );
		// Three rows: header, a growing progress area, and the footer.
		contentPanel.setLayout(new FormLayout("default:grow",
				"default, fill:default:grow, default")); //$NON-NLS-1$ //$NON-NLS-2$

		header.setTitle("[Remote Support]"); //$NON-NLS-1$
		contentPanel.add(header, cc.xy(1, 1));

		// ======== progressPanel ========
		progressPanel.setBorder(Borders.DLU7_BORDER);
		progressPanel.setBackground( Color.white );
		// Seven rows: grow, gap, 3, gap, 5, gap, grow. The label and bar sit in rows 3 and 5,
		// centred vertically.
		progressPanel.setLayout(new FormLayout(
				"default:grow",
				"default:grow, 2*($lgap, default), $lgap, default:grow"));

		// descriptionLabel
		descriptionLabel.setText("[descriptionLabel]"); //$NON-NLS-1$
		progressPanel.add(descriptionLabel, cc.xy(1, 3));

		// progressBar
		progressBar.setStringPainted( true );
		progressPanel.add(progressBar, cc.xy(1, 5));
		contentPanel.add(progressPanel, cc.xy(1, 2));


		Container footerContentPane = footerPanel.getContentPanel();
		// Growing columns on both sides of column 2 centre the cancel button in the footer.
		footerContentPane.setLayout(new FormLayout("default:grow, default, default:grow", "default"));
		cancelButton.setText("[cancelButton]");
		cancelButton.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed( ActionEvent event) {
				onCancel( event );
			}
		});
		footerContentPane.add(cancelButton, cc.xy(2, 1, CellConstraints.CENTER,
				CellConstraints.DEFAULT));
		contentPanel.add(footerPanel, cc.xy(1, 3));

	}

}
