package unnamed;

/**
 * Storage of the declarations in files.
 */
public interface DocumentView extends DisplayMode {
}
