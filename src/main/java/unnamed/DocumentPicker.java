package unnamed;

import java.util.List;

import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JList;
import javax.swing.ListSelectionModel;

/**
 * Lets the user choose one of the declarations of a source by its title: OK takes the one
 * selected, cancel none.
 */
public class DocumentPicker extends BaseDialog {

	private final List<Document2> documents;
	private final JList<String> list = new JList<String>();
	private Document2 selectedDocument;

	public DocumentPicker(JDialog owner, DocumentSource source) {
		super(owner);
		this.documents = source.getDocuments();
	}

	@Override
	protected JComponent createContent() {
		DefaultListModel<String> titles = new DefaultListModel<String>();
		for (Document2 document : documents) {
			titles.addElement(document.getDocumentTitle());
		}
		list.setModel(titles);
		list.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		JButton okButton = new JButton(getButtonText("ok"));
		okButton.addActionListener(e -> {
			selectedDocument = list.getSelectedIndex() < 0 ? null : documents.get(list.getSelectedIndex());
			confirm();
		});
		return createChoiceContent(list, okButton, 0);
	}

	/** Shows the list and returns when the user has chosen. */
	public void display() {
		showDialog();
	}

	/** The declaration chosen, null when none was. */
	public Document2 getSelectedDocument() {
		return isCancelled() ? null : selectedDocument;
	}
}
