package unnamed;

/**
 * The total row of a table column; its id is the column's id followed by "_Total".
 */
public class TotalRow {

	private static final String SUFFIX = "_Total";

	/**
	 * The key of the total row of the element's value in the document of the given index (-1 for
	 * none), as a HandlerContext holds it.
	 */
	public static String keyOf(ValueBinding binding, int documentIndex) {
		return new ItemKey2(binding.getKey() + SUFFIX, documentIndex).toString();
	}
}
