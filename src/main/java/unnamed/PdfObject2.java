package unnamed;

import com.lowagie.text.DocumentException;

import java.util.ArrayList;

/**
 * An element of a PDF document's content (a text part, an information entry, an image ...): its
 * type code, its parts, and whether it is a dictionary or an array. A visitor is handed the
 * element through {@link #accept(PdfVisitor)}.
 */
public interface PdfObject2 {

	/** @return whether the visitor took the element; false when it could not take it */
	default boolean accept(PdfVisitor visitor) {
		try {
			return visitor.visit(this);
		} catch (DocumentException e) {
			return false;
		}
	}

	int getType();

	ArrayList<PdfChild> getChildren();

	default boolean isDictionary() {
		return false;
	}

	default boolean isArray() {
		return false;
	}
}
