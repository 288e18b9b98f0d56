package unnamed;

/**
 * A photo (field type 18), as the print engine paints it.
 */
public interface PhotoElement {
}
