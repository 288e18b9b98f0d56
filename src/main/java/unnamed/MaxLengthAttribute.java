package unnamed;

/**
 * The most characters a cell takes.
 */
public interface MaxLengthAttribute extends CellAttribute {
}
