package unnamed;

/**
 * A field whose chosen entry is printed (field type 3), as the print engine paints it.
 */
public interface SelectElement {
}
