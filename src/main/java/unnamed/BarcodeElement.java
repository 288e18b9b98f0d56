package unnamed;

/**
 * A barcode of the declaration's data (field type 8), as the print engine paints it.
 */
public interface BarcodeElement {
}
