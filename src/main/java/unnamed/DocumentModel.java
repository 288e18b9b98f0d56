package unnamed;

/**
 * Storage of the declarations in a database.
 */
public interface DocumentModel extends DisplayMode {
}
