package unnamed;

/**
 * A number printed digit by digit in boxes (field type 13), as the print engine paints it.
 */
public interface CounterElement {
}
