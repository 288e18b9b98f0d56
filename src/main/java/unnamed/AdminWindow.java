package unnamed;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Iterator;

import javax.swing.BorderFactory;
import javax.swing.DefaultListCellRenderer;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;

import com.beltavia.app.tool.InstanceContext;
import com.jgoodies.forms.factories.ButtonBarFactory;

/**
 * The administration window of a declaration: lists the declaration's modules, each by its code
 * and the title of its form, and opens the form of the module chosen.
 */
public class AdminWindow extends BaseDialog {

	private final InstanceContext context;
	private final Document2 declaration;
	private final DefaultListModel<DocumentPart> modules = new DefaultListModel<DocumentPart>();
	private final JList<DocumentPart> moduleList = new JList<DocumentPart>(modules);
	private final JButton openButton = new JButton(text("btnOpen"));

	public AdminWindow(InstanceContext context, Document2 declaration) {
		super(context.getParentFrame());
		this.context = context;
		this.declaration = declaration;
		setTitle(text("MainTitle"));
	}

	/** Lists the modules the declaration holds now, then shows the window. */
	@Override
	public void showDialog() {
		modules.clear();
		for (Iterator<DocumentPart> parts = declaration.partIterator(); parts.hasNext();) {
			modules.addElement(parts.next());
		}
		openButton.setEnabled(false);
		super.showDialog();
	}

	@Override
	protected JComponent createContent() {
		moduleList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		moduleList.setVisibleRowCount(12);
		moduleList.setCellRenderer(new DefaultListCellRenderer() {
			@Override
			public Component getListCellRendererComponent(JList<?> list, Object value, int index, boolean selected, boolean focused) {
				DocumentPart module = (DocumentPart) value;
				Bookmark form = getForm(module);
				String title = module.getCode() + (form != null && !form.getTitle().equals(module.getCode()) ? "  " + form.getTitle() : "");
				return super.getListCellRendererComponent(list, title, index, selected, focused);
			}
		});
		moduleList.addListSelectionListener(e -> openButton.setEnabled(getForm(moduleList.getSelectedValue()) != null));
		moduleList.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent e) {
				if (e.getClickCount() == 2) {
					open();
				}
			}
		});
		openButton.addActionListener(e -> open());
		JButton closeButton = new JButton(getButtonText("close"));
		closeButton.addActionListener(e -> cancel());
		setDefaultButton(openButton);

		JPanel content = new JPanel(new BorderLayout(0, 8));
		content.add(new JScrollPane(moduleList), BorderLayout.CENTER);
		JPanel buttons = ButtonBarFactory.buildRightAlignedBar(openButton, closeButton);
		buttons.setBorder(BorderFactory.createEmptyBorder(4, 0, 0, 0));
		content.add(buttons, BorderLayout.SOUTH);
		return content;
	}

	/** Opens the form of the chosen module in the main window; a module without a form is not opened. */
	void open() {
		Bookmark form = getForm(moduleList.getSelectedValue());
		if (form != null) {
			confirm();
			context.getNavigator().navigateToForm(form, 0);
			// loadDocument: the view shows the form
			context.getMainModule().loadDocument(form);
		}
	}

	/** The form of the module in the declaration's form list (its id is the module's code). */
	private Bookmark getForm(DocumentPart module) {
		FormList forms = context.getFormListHolder().getFormList();
		return module == null || forms == null ? null : forms.findBookmark(module.getCode(), null, null);
	}

	private static String text(String key) {
		return Messages2.getString("Framework", "dlgAdministration." + key + ".text");
	}
}
