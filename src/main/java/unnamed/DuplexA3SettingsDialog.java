/*
 * Builds the double-sided A3 print settings window through hooks of its superclass. buildFields
 * makes the empty printer labels and the printer panel; buildButtons then lays them out with a
 * close button. The getters return these parts to the superclass. buildButtons places the parts
 * that buildFields made, so buildFields must run first.
 */
package unnamed;

import java.awt.BorderLayout;
import java.awt.FlowLayout;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * The settings for printing originals double-sided on A3: the original printer and, per form,
 * whether it is printed and on how many pages at most.
 */
public class DuplexA3SettingsDialog extends DuplexA3ConfigDialog {
	private static final long serialVersionUID = 1L;

	private JPanel contentPanel;
	private JPanel printerPanel;
	private JLabel printerNameLabel;
	private JLabel printerValueLabel;
	private JButton closeButton;

	public DuplexA3SettingsDialog(JFrame owner, PrintSettingsStore settings) {
		super(owner, settings);
	}

	@Override
	protected void buildFields() {
		// Both labels start without text and are reached through getPrinterNameLabel and
		// getPrinterValueLabel.
		printerNameLabel = new JLabel();
		printerValueLabel = new JLabel();
		printerPanel = new JPanel(new BorderLayout());
	}

	@Override
	protected void buildButtons() {
		// The button gets no text here; its only action is closing the dialog.
		closeButton = new JButton();
		closeButton.addActionListener(e -> close());
		JPanel printer = new JPanel(new FlowLayout(FlowLayout.LEFT));
		printer.add(printerNameLabel);
		printer.add(printerValueLabel);
		JPanel footer = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		footer.add(closeButton);
		// The printer name and value sit on one left-aligned row at the top, and the printer panel
		// fills the middle. The close button sits right-aligned at the bottom. Rows are 6 pixels
		// apart inside an 8-pixel margin.
		contentPanel = new JPanel(new BorderLayout(0, 6));
		contentPanel.setBorder(BorderFactory.createEmptyBorder(8, 8, 8, 8));
		contentPanel.add(printer, BorderLayout.NORTH);
		contentPanel.add(printerPanel, BorderLayout.CENTER);
		contentPanel.add(footer, BorderLayout.SOUTH);
		setDefaultButton(closeButton);
	}

	@Override
	protected JPanel getContentPanel() {
		return contentPanel;
	}

	@Override
	protected JButton getCloseButton() {
		return closeButton;
	}

	@Override
	protected JLabel getPrinterNameLabel() {
		return printerNameLabel;
	}

	@Override
	protected JLabel getPrinterValueLabel() {
		return printerValueLabel;
	}

	@Override
	protected JPanel getPrinterPanel() {
		return printerPanel;
	}
}
