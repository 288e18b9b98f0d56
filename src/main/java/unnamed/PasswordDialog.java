/*
 * Prompts for a password in a modal-style dialog made of a header, a label-and-field row centred
 * on a white area, and a footer with OK and Cancel. The constructor first builds every component
 * in buildUi(), then replaces the placeholder texts with strings from the "Framework" bundle and
 * sets the default button and initial focus. createContent() only hands the already built panel to
 * the base class. OK, Enter in the field and confirm() all reach super.confirm() after the typed
 * characters are copied, while Cancel goes through cancel() without touching the stored password.
 */
package unnamed;

import com.jgoodies.forms.factories.Borders;
import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;

import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.logging.Logger;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.border.Border;

/**
 * Password prompt. The typed text is copied into getPassword() only when the dialog is confirmed.
 */
public final class PasswordDialog extends BaseDialog {

	private static final Logger logger = Logger.getLogger(PasswordDialog.class
		.getName());

	/**
	 * Keeps its previous value, initially empty, when the dialog is cancelled.
	 */
	private String password = ""; //$NON-NLS-1$
	private boolean lastYear = false;

	private JPanel contentPanel;
	private DialogHeader header;
	private BasePanel passwordPanelHolder;
	private JPanel passwordPanel;
	private TableCellLabel passwordLabel;
	private JPasswordField passwordField;
	private TopBorderPanel footerPanel;
	private JButton okButton;
	private JButton cancelButton;

	public PasswordDialog(JFrame parentFrame, boolean lastYearFlag) {
		super(parentFrame);
		lastYear = lastYearFlag;

		// Must run before the lines below, which configure the components created there.
		// buildContent() only returns what it built.
		buildUi();

		((Frame)getOwner()).setIconImage( Messages2.getImageIcon("application.icon").getImage() );
		this.setAlwaysOnTop( true );
		// lastYearFlag only chooses between two title keys.
		header.setTitle( lastYear ? localize("titleLastYear") : localize("title") ); //$NON-NLS-1$ //$NON-NLS-2$
		header.setDescription( localize("description") ); //$NON-NLS-1$ 
		header.setIcon( Messages2.getIcon("Resource", "dlgEnterPassword.icon") ); //$NON-NLS-1$ //$NON-NLS-2$ 
		passwordLabel.setText(localize("Label")); //$NON-NLS-1$
		// Masks each character as a filled circle.
		passwordField.setEchoChar('\u25cf');
		okButton.setText(localize("btnOK")); //$NON-NLS-1$
		cancelButton.setText(localize("btnCancel")); //$NON-NLS-1$
		
		setDefaultButton(okButton);
		setInitialFocus(passwordField);
		
		// Sets the dialog's own preferred size, while buildUi() separately gave the content panel
		// a preferred size of 410 by 370.
		setPreferredSize( new Dimension( 350, 250 ) );
	}
	
	@Override
	protected Border createBorder() {
		return null;
	}

	
	@Override
	public JComponent createContent() {
		return contentPanel;
	}

	private static String localize( final String key ) {
		// For example, localize("btnOK") looks up "dlgEnterPassword.btnOK.text" in the "Framework"
		// bundle.
		return Messages2.getString( "Framework", "dlgEnterPassword." + key + ".text" ); //$NON-NLS-1$ 
	}
	
	public String getPassword() {
		return this.password;
	}


	private void onOk( ActionEvent evt) {
		confirm();	
	}

	/**
	 * Pressing Enter in the field confirms, exactly like the OK button.
	 */
	private void onPasswordEntered(ActionEvent evt) {
		// same as onOk
		confirm();
	}
	
	@Override
	public void confirm() {
		// Copied before super.confirm(), so getPassword() already holds the value when the dialog
		// closes.
		password = new String(passwordField.getPassword());
		
		super.confirm();
	}
	
	private void onCancel( ActionEvent evt) {
		cancel();
}

	private void buildUi() {
		contentPanel = new JPanel();
		header = new DialogHeader();
		passwordPanelHolder = new BasePanel();
		passwordPanel = new JPanel();
		passwordLabel = new TableCellLabel();
		passwordField = new JPasswordField();
		footerPanel = new TopBorderPanel();
		okButton = new JButton();
		cancelButton = new JButton();

		CellConstraints cc = new CellConstraints();

		contentPanel.setBorder(null);
		contentPanel.setPreferredSize(new Dimension(410, 370));
		contentPanel.setLayout(new FormLayout("default:grow",
				"default, fill:default:grow, default"));

		// Bracketed placeholder texts here and on the label and buttons are overwritten by
		// localized ones in the constructor after buildUi() returns.
		header.setTitle("[password protection]"); //$NON-NLS-1$
		contentPanel.add(header, cc.xy(1, 1));

		// ======== passwordPanelHolder ========
		passwordPanelHolder.setBorder(Borders.DLU7_BORDER);
		passwordPanelHolder.setBackground( Color.white );
		// Five rows: a growing row, a gap, the field row 3, a gap and another growing row, so the
		// field row stays near the vertical middle of the white area.
		passwordPanelHolder.setLayout(new FormLayout(
				"default:grow", "pref:grow, $lgap, fill:default, $lgap, default:grow"));

		//======== passwordPanel ========
		passwordPanel.setOpaque(false);
		// The label keeps its natural width in column 1, and the field in column 3 grows to take
		// the remaining width.
		passwordPanel.setLayout(new FormLayout(
				"default, $lcgap, default:grow",
				"fill:default"));

		// passwordLabel
		passwordLabel.setText("[passwordLabel]"); //$NON-NLS-1$
		passwordPanel.add(passwordLabel, cc.xy(1, 1));

		// A JPasswordField fires its action on Enter, which routes the keystroke to the same
		// confirm path as the OK button.
		passwordField.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed( ActionEvent evt) {
				onPasswordEntered(evt);
			}
		});
		passwordPanel.add(passwordField, cc.xy(3, 1));
		// Goes into row 3 of the holder, the only fixed row between the two growing ones.
		passwordPanelHolder.add( passwordPanel, cc.xy( 1, 3 ) );
		contentPanel.add(passwordPanelHolder, cc.xy(1, 2));

		Container footerContentPane = footerPanel.getContentPanel();
		// Column 1 grows and pushes both buttons to the right edge, and the column group set just
		// below keeps columns 3 and 5, OK and Cancel, at equal width.
		footerContentPane.setLayout(new FormLayout(
			"default:grow, 2*($lcgap, $button)",
			"default"));
		((FormLayout) footerContentPane.getLayout()).setColumnGroups(
			new int[][] { { 3, 5 } });

		okButton.setText("[okButton]"); //$NON-NLS-1$
		okButton.setOpaque(false);
		okButton.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent evt) {
				onOk(evt);
			}
		});

		footerContentPane.add(okButton, cc.xy(3, 1));

		cancelButton.setText("[cancelButton]"); //$NON-NLS-1$
		cancelButton.setOpaque(false);
		cancelButton.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed( ActionEvent evt) {
				onCancel( evt);
			}
		});
		footerContentPane.add(cancelButton, cc.xy(5, 1));
		contentPanel.add(footerPanel, cc.xy(1, 3));
	}
}
