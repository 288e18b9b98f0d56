package unnamed;

/**
 * An input control offering a fixed list of options.
 */
public interface ComboFieldValue extends FieldValue {

	String[] getOptions();
}
