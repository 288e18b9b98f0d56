/*
 * Builds a dialog that lets the user choose between two input procedures, an assistant or a form,
 * and reports the choice through isAssistantSelected. createContent first calls buildUi to create
 * and lay out the header, a white panel with two grouped radio buttons, and a footer with a
 * continue button. It then fills in texts from the "Framework" messages and preselects the button
 * that matches the application's form mode. Continuing is the only way to close it, because the
 * dialog is made non-cancelable.
 */
package unnamed;

import com.jgoodies.forms.factories.Borders;
import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;

import java.awt.Color;
import java.awt.Container;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.logging.Logger;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.border.Border;

public class ProcedureChoiceDialog extends BaseDialog {

	private static final Logger logger = Logger
		.getLogger(ProcedureChoiceDialog.class.getName());

	private JPanel contentPanel;
	private DialogHeader header;
	private JPanel choicePanel;
	private JPanel radioPanel;
	private JRadioButton assistantButton;
	private JRadioButton formButton;
	private TopBorderPanel footerPanel;
	private JButton continueButton;

	public ProcedureChoiceDialog(JFrame frame) {
		super(frame);
	}

	
	@Override
	protected JComponent createContent() {
		// Must run first: every component configured below is created here, and the fields are
		// null before.
		buildUi();
		setCancelable( false );
		
		
		header.setTitle( resolveText( "MainTitle" ) );
		header.setDescription( resolveText( "Header" ) );
		// If form mode is on, the form button is preselected, otherwise the assistant, so one
		// option is always selected.
		final boolean isForm = AppContext.getInstance().isFormMode();
		
		continueButton.setText( resolveText( "btnContinue" ) );
		assistantButton.setText( resolveText( "btnAssistent" ) );
		assistantButton.setSelected( ! isForm );
		formButton.setText( resolveText( "btnFormular" ) );
		formButton.setSelected( isForm );
		
		setDefaultButton( continueButton );
		setInitialFocus( continueButton );

		return contentPanel;
	}
	
	@Override
	protected Border createBorder() {
		return null;
	}
	
	
	/**
	 * Valid only after createContent; false means the form option is chosen, since exactly one of
	 * the two is selected.
	 */
	public boolean isAssistantSelected() {
		return assistantButton.isSelected();
	}
	
	/**
	 * For example, "btnContinue" becomes "dlgEingabeart.btnContinue.text".
	 */
	private String resolveText( final String key ) {
		return Messages2.getString( "Framework", "dlgEingabeart." + key + ".text" );			
	}

	private void onContinue(ActionEvent evt) {
		confirm();
	}

	private void buildUi() {
		contentPanel = new JPanel();
		header = new DialogHeader();
		choicePanel = new JPanel();
		radioPanel = new JPanel();
		assistantButton = new JRadioButton();
		formButton = new JRadioButton();
		footerPanel = new TopBorderPanel();
		continueButton = new JButton();

		CellConstraints cc = new CellConstraints();

		// ======== contentPanel ========
		contentPanel.setBorder(null);
		// Rows: header, the choice panel stretched to fill the spare height, and the footer.
		contentPanel.setLayout(new FormLayout("default:grow",
				"default, fill:default:grow, default"));

		// ======== header ========
		contentPanel.add(header, cc.xy(1, 1));

		// ======== choicePanel ========
		choicePanel.setBorder(Borders.DLU14_BORDER);
		choicePanel.setBackground( Color.white );
		choicePanel.setLayout(new FormLayout("center:default:grow",
				"default:grow"));

		// ======== radioPanel ========
		radioPanel.setOpaque(false);
		// Row 2 is the gap between the radio buttons in rows 1 and 3.
		radioPanel.setLayout(new FormLayout("default:grow",
				"default, $ugap, default"));

		// ---- assistantRadioButton ----
		assistantButton.setText("[assistantRadioButton]"); //$NON-NLS-1$
		assistantButton.setOpaque(false);
		radioPanel.add(assistantButton, cc.xy(1, 1));

		// ---- formRadioButton ----
		formButton.setText("[formstRadioButton]"); //$NON-NLS-1$
		formButton.setOpaque(false);
		radioPanel.add(formButton, cc.xy(1, 3));
		choicePanel.add(radioPanel, cc.xy(1, 1));
		contentPanel.add(choicePanel, cc.xy(1, 2));

		Container footerContentPane = footerPanel.getContentPanel();
		// The growing first column pushes the button in column 3 to the right edge.
		footerContentPane.setLayout(new FormLayout(
			"default:grow, $lcgap, $button",
			"default"));

		continueButton.setText("[continueButton]"); //$NON-NLS-1$
		continueButton.setOpaque(false);
		continueButton.addActionListener( new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent evt) {
				onContinue(evt);
			}
		});
		footerContentPane.add(continueButton, cc.xy(3, 1));
		contentPanel.add(footerPanel, cc.xy(1, 3));

		// Grouping makes the radio buttons exclusive, so selecting one clears the other.
		final ButtonGroup buttonGroup = new ButtonGroup();
		buttonGroup.add( assistantButton );
		buttonGroup.add( formButton );
	}

	
	
}
