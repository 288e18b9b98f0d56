package unnamed;

import java.util.List;

/**
 * An input control whose value is chosen from the rows of a lookup list: each row holds a key
 * (stored) and a display text (shown).
 */
public interface LookupFieldValue extends FieldValue {

	/** The rows of the lookup, each an array of columns. */
	List<String[]> getLookupSource();

	int getKeyField();

	int getDisplayField();

	boolean isEditable();

	/** The text a row's display column must contain to be offered; null offers all rows. */
	String getFilter();
}
