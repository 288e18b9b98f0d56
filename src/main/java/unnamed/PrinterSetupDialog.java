/*
 * Edits the plain-paper printer name and the A4 and A3 tray indexes kept in the
 * BlankPaperSettings' PrinterPreferences. init loads the stored values into the controls, and
 * apply writes them back and calls settings.save. apply also sets applied before confirming, so
 * after open returns wasApplied tells whether anything was stored.
 */
package unnamed;

import com.jgoodies.forms.builder.PanelBuilder;
import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;

import java.awt.Dialog;
import java.awt.Frame;

import javax.print.PrintService;
import javax.print.PrintServiceLookup;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;

/**
 * The printer for plain paper, with its A4 and A3 trays; kept in the print settings for the next
 * print when the user applies it.
 */
public class PrinterSetupDialog extends BaseDialog {
	private static final long serialVersionUID = 1L;

	/**
	 * Read in init and written in apply; the same PrinterPreferences object is fetched again on
	 * each use.
	 */
	private final BlankPaperSettings settings;
	private final JComboBox<String> printerBox = new JComboBox<String>();
	/**
	 * Both tray spinners allow -1 up to 99 in steps of 1.
	 */
	private final JSpinner a4Tray = new JSpinner(new SpinnerNumberModel(-1, -1, 99, 1));
	private final JSpinner a3Tray = new JSpinner(new SpinnerNumberModel(-1, -1, 99, 1));
	private boolean applied;

	public PrinterSetupDialog(Dialog owner, BlankPaperSettings settings) {
		super(owner);
		this.settings = settings;
		init();
	}

	public PrinterSetupDialog(Frame owner, BlankPaperSettings settings) {
		super(owner);
		this.settings = settings;
		init();
	}

	private void init() {
		setTitle(Messages2.getString("Framework", "dlgPrintAll.labelPrinter.text"));
		PrinterPreferences prefs = settings.getPrinterPreferences();
		for (PrintService service : PrintServiceLookup.lookupPrintServices(null, null)) {
			printerBox.addItem(service.getName());
		}
		// Must come before setSelectedItem. A non-editable combo ignores an item that is not in
		// its list, so a stored name for a printer that is no longer installed would not be shown.
		printerBox.setEditable(true);
		printerBox.setSelectedItem(prefs.getPrinterName());
		a4Tray.setValue(prefs.getTrayA4Index());
		a3Tray.setValue(prefs.getTrayA3Index());
	}

	@Override
	protected JComponent createContent() {
		PanelBuilder builder = new PanelBuilder(new FormLayout("right:pref, 4dlu, 160dlu", "pref, 3dlu, pref, 3dlu, pref, 7dlu, pref"));
		CellConstraints cc = new CellConstraints();
		builder.addLabel(Messages2.getString("Framework", "dlgPrintAll.labelPrinter.text"), cc.xy(1, 1));
		builder.add(printerBox, cc.xy(3, 1));
		builder.addLabel("A4", cc.xy(1, 3));
		builder.add(a4Tray, cc.xy(3, 3));
		builder.addLabel("A3", cc.xy(1, 5));
		builder.add(a3Tray, cc.xy(3, 5));

		JButton ok = new JButton(getButtonText("ok"));
		// OK goes through apply rather than straight to confirm, so the values are stored before
		// the dialog closes.
		ok.addActionListener(e -> apply());
		builder.add(createButtonBar(ok), cc.xyw(1, 7, 3));
		return builder.getPanel();
	}

	private void apply() {
		PrinterPreferences prefs = settings.getPrinterPreferences();
		Object printer = printerBox.getSelectedItem();
		// An empty string, not null, is stored when no printer name is selected.
		prefs.setPrinterName(printer == null ? "" : printer.toString());
		prefs.setTrayA4Index((Integer) a4Tray.getValue());
		prefs.setTrayA3Index((Integer) a3Tray.getValue());
		settings.save();
		// Set only on this path, so closing the dialog any other way leaves wasApplied false.
		applied = true;
		confirm();
	}

	/** Shows the dialog and returns when it is closed. */
	public void open() {
		showDialog();
	}

	/** Whether the user applied a printer (and it was stored). */
	public boolean wasApplied() {
		return applied;
	}
}
