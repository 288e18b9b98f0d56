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
 * Download dialog with a header, a centred description and progress bar, and a footer with a
 * cancel button. The base class reaches these parts through the getters.
 */
public class NetviewerDownloadDialog extends BaseDownloadDialog {
	private static final Logger logger = Logger
			.getLogger(NetviewerDownloadDialog.class.getName());

	private BasePanel contentPanel;
	private DialogHeader header;
	private BasePanel progressPanel;
	private TableCellLabel descriptionLabel;
	private JProgressBar progressBar;
	private TopBorderPanel footerPanel;
	private DialogButton cancelButton;

	public NetviewerDownloadDialog(InstanceContext instanceContext,
			String downloadUrl, File targetFile) {
		// header is assigned only in initComponents(), so the base constructor must call it, or
		// the next line throws NullPointerException. Adding initializers to these fields would
		// reset them after super() returns.
		super( instanceContext, downloadUrl, targetFile );
		// Replaces the placeholder title set in initComponents().
		header.setTitle(Messages2
				.getString("Framework", "dlgDownloadNetviewer.title.text")); //$NON-NLS-1$ //$NON-NLS-2$
		header.setIcon(Messages2
				.getIcon("Resource", "dlgDownloadNetviewer.icon")); //$NON-NLS-1$ //$NON-NLS-2$
	}

	private void onCancel( ActionEvent evt) {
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
		header = new DialogHeader();
		progressPanel = new BasePanel();
		descriptionLabel = new TableCellLabel();
		progressBar = new JProgressBar();
		footerPanel = new TopBorderPanel();
		cancelButton = new DialogButton();

		CellConstraints cc = new CellConstraints();

		//======== contentPanel ========
		contentPanel.setBorder( null );
		contentPanel.setName( "contentPanel" );
		// Three rows: header, a growing progress area, and the footer.
		contentPanel.setLayout( new FormLayout(
			"default:grow",
			"default, fill:default:grow, default" ) );

		//---- header ----
		header.setTitle( "[Remote Support]" ); //$NON-NLS-1$
		header.setName( "dialogHeader" ); //$NON-NLS-1$
		contentPanel.add( header, cc.xy( 1, 1 ) );

		//======== progressPanel ========
		progressPanel.setBorder( Borders.DLU7_BORDER );
		progressPanel.setBackground( Color.white );
		progressPanel.setName( "panel1" ); //$NON-NLS-1$
		// This expands to seven rows: grow, gap, 3, gap, 5, gap, grow. The label sits in row 3 and
		// the bar in row 5, centred vertically between the two growing rows.
		progressPanel.setLayout( new FormLayout(
			"default:grow",
			"default:grow, 2*($lgap, default), $lgap, default:grow" ) );

		//---- descriptionLabel ----
		descriptionLabel.setText( "[descriptionLabel]" ); //$NON-NLS-1$
		descriptionLabel.setName( "descriptionLabel" ); //$NON-NLS-1$
		progressPanel.add( descriptionLabel, cc.xy( 1, 3 ) );

		//---- progressBar ----
		progressBar.setStringPainted( true );
		progressBar.setName( "progressBar" ); //$NON-NLS-1$
		progressPanel.add( progressBar, cc.xy( 1, 5 ) );
		contentPanel.add( progressPanel, cc.xy( 1, 2 ) );

		//======== footerPanel ========
		footerPanel.setName( "dialogFooter" ); //$NON-NLS-1$
		Container footerContentPane = footerPanel.getContentPanel();
		// The growing first column pushes the button into column 2 at the right edge.
		footerContentPane.setLayout( new FormLayout(
			"default:grow, default",
			"default" ) );

		//---- cancelButton ----
		cancelButton.setText( "[cancelButton]" ); //$NON-NLS-1$
		cancelButton.setName( "cancelButton" ); //$NON-NLS-1$
		cancelButton.addActionListener( new ActionListener() {
			@Override
			public void actionPerformed( ActionEvent evt) {
				onCancel( evt );
			}
		});
		footerContentPane.add( cancelButton, cc.xy( 2, 1, CellConstraints.CENTER, CellConstraints.DEFAULT ) );
		contentPanel.add( footerPanel, cc.xy( 1, 3 ) );

	}

}
