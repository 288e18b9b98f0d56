package unnamed;

/**
 * The total row of a table column; its id is the column's id followed by "_Total". The entity of
 * the row is the path of the model its total is kept under.
 */
public class TotalRow implements CellRow {

	private static final String SUFFIX = "_Total";

	private final String name;
	private String domainPath;

	public TotalRow(String name) {
		this.name = name;
	}

	public void setDomainPath(String domainPath) {
		this.domainPath = domainPath;
	}

	@Override
	public String getName() {
		return name;
	}

	@Override
	public String getEntityName() {
		return domainPath;
	}

	@Override
	public int getIndex() {
		return -1;
	}

	@Override
	public CellRow getTemplate() {
		return this;
	}

	/**
	 * The key of the total row of the element's value in the document of the given index (-1 for
	 * none), as a HandlerContext holds it.
	 */
	public static String keyOf(ValueBinding binding, int documentIndex) {
		return new ItemKey2(binding.getKey() + SUFFIX, documentIndex).toString();
	}

	/** The cell of the table's column in the row at the index, as a processing registry keeps it. */
	public static CellRow cellAt(final CellRow table, final CellRow column, final int row) {
		return new CellRow() {
			@Override
			public String getName() {
				return table.getName() + "/" + column.getName();
			}

			@Override
			public String getEntityName() {
				return column.getEntityName();
			}

			@Override
			public int getIndex() {
				return row;
			}

			@Override
			public CellRow getTemplate() {
				return column;
			}
		};
	}
}
