package unnamed;

/**
 * The main tool bar panel of the main window.
 */
public interface StatusModel {
}
