package unnamed;

/**
 * The cell of a calculated value: whether the user's value overrides the calculated one.
 */
public interface OverrideAttribute extends CellAttribute {

	boolean isOverridden();
}
