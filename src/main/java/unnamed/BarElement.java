package unnamed;

/**
 * A one-dimensional barcode of its value's text (field type 12), as the print engine paints it.
 */
public interface BarElement {
}
