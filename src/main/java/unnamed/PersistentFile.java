/*
 * Subclasses keep a file name and build DOM documents from elements made with createTextElement.
 * writeDocument saves a document to a path as indented UTF-8 XML and creates any missing parent
 * folders first. It returns true on success. On failure it shows an error dialog and returns
 * false, so callers check the boolean and get no exception.
 */
package unnamed;

import java.io.File;

import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

import com.beltavia.app.tool.Dialogs;

/**
 * A file written as an XML document.
 */
public abstract class PersistentFile {
	protected String fileName;

	protected PersistentFile(String fileName) {
		this.fileName = fileName;
	}

	public String getName() {
		return fileName;
	}

	/** Writes the document as indented UTF-8 XML; a failure is shown to the user. */
	protected boolean writeDocument(String path, Document document) {
		if (document == null) {
			return false;
		}
		try {
			// The absolute form gives a bare name such as "a.xml" a parent folder; without it
			// getParentFile returns null and the call throws.
			new File(path).getAbsoluteFile().getParentFile().mkdirs();
			Transformer transformer = TransformerFactory.newInstance().newTransformer();
			transformer.setOutputProperty(OutputKeys.INDENT, "yes");
			transformer.setOutputProperty(OutputKeys.ENCODING, "UTF-8");
			transformer.transform(new DOMSource(document), new StreamResult(new File(path)));
			return true;
		} catch (Exception e) {
			Dialogs.showError("Unable to save file " + path + " - Error: " + e.getMessage());
			return false;
		}
	}

	/** An element holding only the given text. */
	protected Element createTextElement(Document document, String name, String text) {
		Element element = document.createElement(name);
		// Null text becomes an empty text node, so the element always has exactly one child.
		element.appendChild(document.createTextNode(text == null ? "" : text));
		return element;
	}
}
