package unnamed;

/**
 * The fields of a page, in the order their controls are made.
 */
public interface TableSpec {

	int getFieldCount();

	FormField getField(int index);
}
