/*
 * Asks for a printer, a copy count and a page range before a plain-paper print. The constructor
 * looks up the installed print services once and fills the printer combo from that array in the
 * same order, so a combo index maps straight back to a service. It also preselects the service
 * equal to the one found for the stored printer name. The caller builds the dialog, calls
 * showSetup, and then reads the chosen values through the getters.
 */
package unnamed;

import com.jgoodies.forms.builder.PanelBuilder;
import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;

import java.awt.Dialog;

import javax.print.PrintService;
import javax.print.PrintServiceLookup;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JRadioButton;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;

/**
 * Asks before printing on plain paper: the printer (the stored plain-paper printer first), the
 * number of copies and all pages or a range of them.
 */
public class PrintSetupDialog extends BaseDialog {
	private static final long serialVersionUID = 1L;

	/**
	 * Looked up once per dialog, so a printer installed while the dialog is open is not listed.
	 */
	private final PrintService[] services = PrintServiceLookup.lookupPrintServices(null, null);
	private final JComboBox<String> printerBox = new JComboBox<String>();
	private final JSpinner copies;
	private final JRadioButton allPages = new JRadioButton(Messages2.getString("Framework", "dlgPrintAll.MarkAll.text"), true);
	private final JRadioButton range = new JRadioButton(Messages2.getString("Framework", "Printing.Page.text"));
	private final JSpinner fromPage;
	private final JSpinner toPage;

	public PrintSetupDialog(Dialog owner, BlankPaperSettings settings, int pages, int copyCount) {
		super(owner);
		// Keeps the spinner maximum at least 1. Without it, a count of 0 would build a model whose
		// maximum is below its minimum, and the constructor would throw; with it, pages = 0 gives
		// the range 1..1.
		int last = Math.max(1, pages);
		// copyCount below 1 is raised to 1. A copyCount above 99, the model's maximum, makes the
		// SpinnerNumberModel constructor throw.
		copies = new JSpinner(new SpinnerNumberModel(Math.max(1, copyCount), 1, 99, 1));
		fromPage = new JSpinner(new SpinnerNumberModel(1, 1, last, 1));
		// The range defaults to the whole printout; for pages = 5, from is 1 and to is 5.
		toPage = new JSpinner(new SpinnerNumberModel(last, 1, last, 1));
		ButtonGroup group = new ButtonGroup();
		group.add(allPages);
		group.add(range);
		// May yield null when no service matches the stored name. No equals test then succeeds,
		// and the combo keeps the first name added, which JComboBox selects on its own.
		PrintService preferred = ItemFilter.findService(settings.getPrinterPreferences().getPrinterName());
		for (PrintService service : services) {
			printerBox.addItem(service.getName());
			if (service.equals(preferred)) {
				printerBox.setSelectedItem(service.getName());
			}
		}
		setTitle(Messages2.getString("Framework", "dlgPrintAll.MainTitle.text"));
	}

	@Override
	protected JComponent createContent() {
		PanelBuilder builder = new PanelBuilder(new FormLayout("right:pref, 4dlu, 50dlu, 4dlu, 50dlu", "pref, 3dlu, pref, 3dlu, pref, 3dlu, pref, 7dlu, pref"));
		CellConstraints cc = new CellConstraints();
		builder.addLabel(Messages2.getString("Framework", "dlgPrintAll.labelPrinter.text"), cc.xy(1, 1));
		builder.add(printerBox, cc.xyw(3, 1, 3));
		builder.addLabel(Messages2.getString("Framework", "dlgPrintAll.labelCopiesCount.text"), cc.xy(1, 3));
		builder.add(copies, cc.xy(3, 3));
		builder.add(allPages, cc.xyw(3, 5, 3));
		builder.add(range, cc.xy(1, 7));
		builder.add(fromPage, cc.xy(3, 7));
		builder.add(toPage, cc.xy(5, 7));

		JButton ok = new JButton(getButtonText("ok"));
		// OK only confirms; the chosen values are read afterwards through the getters.
		ok.addActionListener(e -> confirm());
		builder.add(createButtonBar(ok), cc.xyw(1, 9, 5));
		return builder.getPanel();
	}

	/** Shows the dialog; it returns when the user has chosen or cancelled. */
	public void showSetup() {
		showDialog();
	}

	public int getCopies() {
		// The models were built from int values, so getValue returns an Integer.
		return (Integer) copies.getValue();
	}

	public boolean isAllPages() {
		return allPages.isSelected();
	}

	public int getFromPage() {
		return (Integer) fromPage.getValue();
	}

	public int getToPage() {
		return (Integer) toPage.getValue();
	}

	/** The printer chosen; the default printer when there is none to choose. */
	public PrintService getPrintService() {
		// The index is -1 only when no print service was found. The default printer is then looked
		// up instead, and that lookup can itself return null.
		int index = printerBox.getSelectedIndex();
		return index >= 0 ? services[index] : PrintServiceLookup.lookupDefaultPrintService();
	}
}
