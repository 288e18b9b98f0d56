package unnamed;

/**
 * A graph (field type 21), as the print engine paints it.
 */
public interface GraphElement {
}
