package unnamed;

import com.beltavia.app.tool.InstanceContext;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridBagLayout;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.KeyStroke;
import javax.swing.WindowConstants;

/**
 * The print preview: the pages of a printout one at a time, with buttons to page, zoom, print,
 * print to a PDF file and close. The mouse wheel pages (or scrolls a page larger than the
 * window); with Ctrl it zooms.
 */
public class PrintPreviewDialog extends JDialog {
	private static final long serialVersionUID = 1L;

	private static final String[] COMMANDS = { "previewFirstPage", "previewPrevPage", "previewNextPage", "previewLastPage",
			"previewZoomOut", "previewZoomIn", "previewPrint", "previewPrintToFile", "previewClose" };

	PrintPreviewPanel viewer;
	private FormPrintable document;
	private PrintManager printManager;
	private PrintJobSpec printJobSpec;
	private final Map<String, JButton> buttons = new LinkedHashMap<String, JButton>();
	private final JLabel pageLabel = new JLabel();
	private PreviewMouseWheelHandler wheelHandler;

	public PrintPreviewDialog(InstanceContext context, String title, Frame owner, FormPrintable document) {
		super(owner, title);
		init(document);
	}

	public PrintPreviewDialog(InstanceContext context, String title, JDialog owner, FormPrintable document) {
		super(owner, title);
		init(document);
	}

	private void init(FormPrintable document) {
		this.document = document;
		viewer = new PrintPreviewPanel(document);
		setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
		addWindowListener(new PreviewWindowListener(this));

		// The page sits in the middle of the canvas; a page larger than the window scrolls.
		JPanel canvas = new JPanel(new GridBagLayout());
		canvas.add(viewer);
		JScrollPane scrollPane = new JScrollPane(canvas);
		scrollPane.setWheelScrollingEnabled(false);
		wheelHandler = new PreviewMouseWheelHandler(this, scrollPane, scrollPane.getVerticalScrollBar());

		JPanel toolBar = new JPanel(new FlowLayout(FlowLayout.LEFT));
		for (String command : COMMANDS) {
			PreviewAction action = new PreviewAction(this, command);
			JButton button = new JButton(action);
			button.setText(Messages2.getString("Framework", "PrintPreview." + command + ".text"));
			button.setName(command);
			buttons.put(command, button);
			toolBar.add(button);
		}
		toolBar.add(pageLabel);
		bindKey(KeyEvent.VK_PAGE_DOWN, "previewNextPage");
		bindKey(KeyEvent.VK_PAGE_UP, "previewPrevPage");
		bindKey(KeyEvent.VK_HOME, "previewFirstPage");
		bindKey(KeyEvent.VK_END, "previewLastPage");
		bindKey(KeyEvent.VK_ESCAPE, "previewClose");

		getContentPane().setLayout(new BorderLayout());
		getContentPane().add(toolBar, BorderLayout.NORTH);
		getContentPane().add(scrollPane, BorderLayout.CENTER);
	}

	private void bindKey(int key, String command) {
		getRootPane().getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(key, 0), command);
		getRootPane().getActionMap().put(command, new PreviewAction(this, command));
	}

	public PrintPreviewPanel getViewer() {
		return viewer;
	}

	public void setPrintManager(PrintManager printManager) {
		this.printManager = printManager;
	}

	/** The printout shown; null when the preview shows the manager's current form. */
	public void setPrintJobSpec(PrintJobSpec printJobSpec) {
		this.printJobSpec = printJobSpec;
	}

	/** Shows the preview over most of the screen. */
	public void open() {
		Dimension screen = Toolkit.getDefaultToolkit().getScreenSize();
		setSize(screen.width * 3 / 4, screen.height * 9 / 10);
		Window owner = getOwner();
		setLocationRelativeTo(owner);
		updateControls();
		setVisible(true);
	}

	/** Prints what the preview shows, asking for the printer first. */
	public void print() {
		if (printJobSpec != null) {
			printManager.printInBackground(true, printJobSpec);
		} else {
			printManager.printAsync(true);
		}
	}

	/** Writes what the preview shows into a PDF file the user chooses. */
	public void printToFile() {
		printManager.saveAs(printJobSpec);
	}

	/** The page number, and the paging buttons that can move from the page shown. */
	public void updateControls() {
		int index = viewer.getPageIndex();
		int last = viewer.getLastPageIndex();
		pageLabel.setText(Messages2.getString("Framework", "Printing.Page.text") + " " + (index + 1) + "/" + (last + 1));
		buttons.get("previewFirstPage").setEnabled(index > 0);
		buttons.get("previewPrevPage").setEnabled(index > 0);
		buttons.get("previewNextPage").setEnabled(index < last);
		buttons.get("previewLastPage").setEnabled(index < last);
	}

	@Override
	public void dispose() {
		if (wheelHandler != null) {
			wheelHandler.detach();
			wheelHandler = null;
		}
		if (document != null) {
			viewer.detachListeners();
			document.release();
			document = null;
		}
		super.dispose();
	}
}
