/*
 * Holds a source ElementSettings with its per-page copy, as PrintDataCache stores them; clear()
 * drops both references.
 */
package unnamed;

class PageDataPair {
	
	private ElementSettings first;
	private ElementSettings second;
	
	PageDataPair(ElementSettings first, ElementSettings second) {
		this.first = first;
		this.second = second;
	}	

	public ElementSettings getFirst() {
		return first;
	}

	public ElementSettings getSecond() {
		return second;
	}
	
	public void clear() {
		this.first = null;
		this.second = null;		
	}
		
}
