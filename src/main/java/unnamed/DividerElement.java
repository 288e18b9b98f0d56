package unnamed;

/**
 * A dividing line (field type 17), as the print engine paints it.
 */
public interface DividerElement {
}
