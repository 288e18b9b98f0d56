package unnamed;

/**
 * An area filled in the colour its value names (field type 15), as the print engine paints it.
 */
public interface ColorElement {
}
