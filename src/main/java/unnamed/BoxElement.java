package unnamed;

/**
 * A frame (field type 16), as the print engine paints it.
 */
public interface BoxElement {
}
