/*
 * Tracks a page count and a current page index kept inside that range. Each setChanged call
 * notifies listeners through ChangeNotifier's fireStateChanged.
 */
package unnamed;

import java.util.logging.Logger;

public final class PageNumbers extends ChangeNotifier {

    private static final Logger LOG = Logger.getLogger(PageNumbers.class.getName()); 

	private int pageCount = 0;
	private int pageIndex = 0;
	
	private boolean changed = false;
	
	public PageNumbers() {
		this.pageCount = 0;
		this.pageIndex = 0;
	}
		
	public int getPageIndex() {
		return this.pageIndex;
	}	
	public void setPageIndex(int pageIndex) {
        setPageIndexChecked (pageIndex, false);
	}    
    /**
     * Clamps into 0..count-1: with 5 pages, 7 becomes 4 and -2 becomes 0. With no pages, a request
     * of 0 or more gives -1. Without force, an unchanged index does nothing.
     */
    public void setPageIndexChecked (int pageIndex, boolean force) {
        if (force || (pageIndex != this.pageIndex)) {
            
            if (pageIndex >= this.pageCount) {
                this.pageIndex = this.pageCount - 1;
            } else if (pageIndex < 0) {
                this.pageIndex = 0;
            } else {
                this.pageIndex = pageIndex;
            }            
            setChanged(true);
        }        
    }
	public int getPageCount() {
		return pageCount;
	}
	/**
	 * The index is set to -1 first so that setPageIndex(0) always takes effect and fires a change.
	 * This leaves index 0, or -1 with no pages.
	 */
	public void setPageCount(int pageCount) {
		this.pageCount = pageCount;

		this.pageIndex = -1;
		setPageIndex(0);
	}
	/**
	 * reset and addPage also fire a change event, but both clear the changed flag.
	 */
	public void reset() {
		this.pageCount = 0;
		this.pageIndex = 0;

		setChanged(false);
	}
	public void addPage() {
		this.pageCount++;
		
		setChanged(false);
	}	
    
	public void nextPage() {
		setPageIndex(pageIndex + 1);
	}
	
	public void previousPage() {
		setPageIndex(pageIndex - 1);
	}

	public boolean isFirstPage() {
		return pageIndex == 0;
	}
	
	public boolean isLastPage() {
		return pageCount == 0 || pageIndex == pageCount - 1;
	}	
	public void setChanged(boolean changed) {
		this.changed = changed;
		super.fireStateChanged();
	}
	public boolean isChanged() {
		return changed;
	}
	public void refresh() {
		setChanged(false);
	}    
}
