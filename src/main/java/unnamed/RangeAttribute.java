package unnamed;

/**
 * The smallest and largest number a cell takes.
 */
public interface RangeAttribute extends CellAttribute {
}
