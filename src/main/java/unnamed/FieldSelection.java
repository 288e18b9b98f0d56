package unnamed;

/**
 * A component that stands for a field chosen in it (a cell of a table) when it has the focus.
 */
public interface FieldSelection {

	FieldValue getSelectedField();
}
