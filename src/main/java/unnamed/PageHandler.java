package unnamed;

/**
 * A page that takes values over from the page of another declaration (an earlier one that is
 * imported).
 */
public interface PageHandler {

	void initComponent(DocumentPart source, ImportOptions options);
}
