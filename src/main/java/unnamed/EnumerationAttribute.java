package unnamed;

/**
 * The choices of a cell: their texts and values, and whether only they are taken.
 */
public interface EnumerationAttribute extends CellAttribute {
}
