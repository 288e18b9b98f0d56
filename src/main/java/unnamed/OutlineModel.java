/*
 * Contract for storing per-page bookmark state and the last selected bookmark with its flags.
 */
package unnamed;

public interface OutlineModel {

	public void addBookmark(Bookmark bookmark, int mode);

	public void applyBookmark(Bookmark bookmark, int mode);

	public int size();

	public void setLast(Bookmark lastBookmark, int selectionMode);

	public void clearLast();

	public String getLastName();

	public int getLastIndex();

	public byte getLastFlags();

	public boolean hasLast();
}
