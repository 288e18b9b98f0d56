package unnamed;

/**
 * The rows of a table value read from a directory of the declaration (one row per entry of a
 * level), kept open while a print runs.
 */
public class DirectoryTable extends TableDescriptor {

	private int level;
	private boolean open = true;

	public DirectoryTable(PageElement element) {
		super(element);
	}

	/** The level of the directory whose entries are the rows. */
	public void setLevel(int level) {
		this.level = level;
	}

	public int getLevel() {
		return level;
	}

	public boolean isOpen() {
		return open;
	}

	/** Opens the directory again, so its rows are read anew. */
	public void resolve() {
		open = true;
	}

	public void close() {
		open = false;
	}

	/** Closes the table and goes back to the first level. */
	public void release() {
		close();
		level = 0;
	}
}
