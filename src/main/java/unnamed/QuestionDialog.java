/*
 * Lays the dialog out as a white body over a footer. The body holds the type's icon to the left of
 * the message, and the footer holds one button that calls confirm. A subclass changes only the
 * button text, through getContinueLabel.
 */
package unnamed;

import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;

import java.awt.Color;
import java.awt.Container;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.Border;

/**
 * Asks the user something: the message type's icon beside the given component, and a button that
 * continues (its text from getContinueLabel()).
 */
public class QuestionDialog extends BaseDialog {

	private final DialogMessageType type;
	private final JComponent message;

	public QuestionDialog(Frame owner, DialogMessageType type, JComponent message) {
		super(owner);
		this.type = type;
		this.message = message;
	}

	protected String getContinueLabel() {
		return getButtonText("ok");
	}

	@Override
	protected Border createBorder() {
		// The base dialog gets no border; the body panel carries its own DLU14 border instead.
		return null;
	}

	@Override
	protected JComponent createContent() {
		CellConstraints cc = new CellConstraints();
		JPanel body = new JPanel(new FormLayout("default, 12dlu, default:grow", "top:default"));
		body.setBackground(Color.white);
		body.setBorder(com.jgoodies.forms.factories.Borders.DLU14_BORDER);
		body.add(new JLabel(type.getIcon()), cc.xy(1, 1));
		body.add(message, cc.xy(3, 1));

		TopBorderPanel footer = new TopBorderPanel();
		Container bar = footer.getContentPanel();
		// The growing first column pushes the button into column 3, at the right end of the
		// footer.
		bar.setLayout(new FormLayout("default:grow, $lcgap, $button", "default"));
		JButton continueButton = new JButton(getContinueLabel());
		continueButton.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				confirm();
			}
		});
		bar.add(continueButton, cc.xy(3, 1));
		// The button is both the default and the first focused component, so Enter confirms right
		// away.
		setDefaultButton(continueButton);
		setInitialFocus(continueButton);

		// The body row grows and fills, so extra height goes to the message while the footer keeps
		// its size at the bottom.
		JPanel content = new JPanel(new FormLayout("default:grow", "fill:default:grow, default"));
		content.add(body, cc.xy(1, 1));
		content.add(footer, cc.xy(1, 2));
		return content;
	}
}
