/*
 * Contract for selecting and deselecting Assistent nodes, with a count and a movable current
 * index.
 */
package unnamed;

public interface NodeSelection {

	public void select(Assistent node);

	public void deselect(Assistent node);

	public int getCount();

	public int getIndex();

	public void setIndex(int index);
}
