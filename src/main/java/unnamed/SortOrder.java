package unnamed;

/**
 *
 * Sort Order
 *
 */
public enum SortOrder {

    /** Sets the <code>ZipCode</code> first, and then <code>Municipality_Name</code>. */
    PLZ_ORT,
    /** Sets the <code>Municipality_Name</code> first, and then <code>ZipCode</code>. */
    ORT_PLZ;
}
