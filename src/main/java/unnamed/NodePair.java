/*
 * Holds two bookmarks set once in the constructor; there are no setters, so the pair never changes
 * after creation.
 */
package unnamed;

public class NodePair {
	
	private Bookmark first;
	private Bookmark second;
	
	public NodePair(Bookmark first, Bookmark second) {
		this.first = first;
		this.second = second;
	}
	
	public Bookmark getFirst() {
		return first;
	}
	
	public Bookmark getSecond() {
		return second;
	}
}
