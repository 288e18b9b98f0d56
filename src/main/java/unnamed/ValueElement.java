package unnamed;

/**
 * A computed value (field type 14), as the print engine paints it.
 */
public interface ValueElement {
}
