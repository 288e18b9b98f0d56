package unnamed;

/**
 * A bar as long as its number (field type 12), as the print engine paints it.
 */
public interface BarElement {
}
