package unnamed;

/**
 * A yes/no mark (field type 6), as the print engine paints it.
 */
public interface BooleanElement {
}
