package unnamed;

/**
 * What the pages of a declaration are made in: the declaration they belong to.
 */
public interface PageContext {

	Document2 getDocument();
}
