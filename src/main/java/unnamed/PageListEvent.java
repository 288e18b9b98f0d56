package unnamed;

import com.beltavia.app.tool.InstanceContext;

/**
 * The pages of a printout are built; the declaration keeps them for the print dialog's lists.
 */
public class PageListEvent {

	private final InstanceContext context;
	private final BasePage[] pages;

	public PageListEvent(InstanceContext context, BasePage[] pages) {
		this.context = context;
		this.pages = pages;
	}

	public InstanceContext getContext() {
		return context;
	}

	public BasePage[] getPages() {
		return pages;
	}
}
