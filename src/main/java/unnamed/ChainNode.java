/*
 * Singly linked node holding three ints, whose clone copies the whole chain from this node onward
 * so that the copy shares no nodes with the original.
 */
package unnamed;

class ChainNode {

	int first;

	int second;

	int third;

	ChainNode next;

	protected ChainNode(int first, int second, int third, ChainNode next) {
		this.first = first;
		this.second = second;
		this.third = third;
		this.next = next;
	}

	@Override
	protected Object clone() {
		return new ChainNode(first, second, third, next != null ? (ChainNode) next.clone() : null);
	}

}
