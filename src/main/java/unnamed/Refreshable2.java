package unnamed;

/**
 * Indicates that an object contains additional information that can be refreshed.
 */
public interface Refreshable2 extends PdfObject2 {

    /**
     * Returns the refresh state.
     *
     * @return Refresh state
     */
    boolean needsRefresh();

    /**
     * Indicates the object to refresh its content.
     */
    void refresh();
}
