package unnamed;

/**
 * A field of several lines (field type 2), as the print engine paints it.
 */
public interface ListElement {
}
