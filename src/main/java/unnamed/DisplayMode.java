package unnamed;

/**
 * Where declarations are stored: in a database (DocumentModel) or in files (DocumentView).
 */
public interface DisplayMode {
}
