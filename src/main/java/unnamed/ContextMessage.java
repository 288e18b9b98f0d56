package unnamed;

import java.awt.Component;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JEditorPane;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.text.BadLocationException;
import javax.swing.text.rtf.RTFEditorKit;

/**
 * The help text of a page of a declaration (its context message, such as "WH_PAGE_2"): an RTF
 * resource beside the source class, shown in a message over the program's window.
 */
public abstract class ContextMessage {
	private static final Logger LOGGER = Logger.getLogger(ContextMessage.class.getName());

	private final Document2 document;
	private final Class<?> source;
	private final String key;

	public ContextMessage(Document2 document, Class<?> source, String key) {
		this.document = document;
		this.source = source;
		this.key = key;
	}

	/** The name of the RTF resource, relative to the source class. */
	protected abstract String getResourceName();

	/** Shows the text; a missing or unreadable resource is logged and nothing is shown. */
	public void show() {
		URL url = source.getResource(getResourceName());
		if (url == null) {
			LOGGER.warning("no context message " + key + ": " + getResourceName());
			return;
		}
		JEditorPane text = new JEditorPane();
		text.setEditorKit(new RTFEditorKit());
		text.setEditable(false);
		try (InputStream in = url.openStream()) {
			text.getEditorKit().read(in, text.getDocument(), 0);
		} catch (IOException | BadLocationException e) {
			LOGGER.log(Level.WARNING, "unreadable context message " + key, e);
			return;
		}
		Component parent = document.getContext() != null ? document.getContext().getParentFrameForDialogs() : null;
		JOptionPane.showMessageDialog(parent, new JScrollPane(text), document.getDocumentTitle(),
				JOptionPane.INFORMATION_MESSAGE);
	}
}
