package unnamed;

/**
 * A check mark printed when its value is set (field type 5), as the print engine paints it.
 */
public interface CheckElement {
}
